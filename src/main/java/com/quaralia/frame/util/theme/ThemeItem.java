/*
 * Holds one theme as plain string fields that name resources, to be resolved by whatever applies
 * the theme.
 */
package com.quaralia.frame.util.theme;

/**
 * 一套主题：图片和颜色均为资源名称（primaryColor也可以是#rrggbb）
 */
public class ThemeItem {
    public String key;
    public String navBarBackground;
    public String titleBarBackground;
    public String backIcon;
    public String leftMenuBackground;
    public String textColor;
    public String primaryColor;
}
