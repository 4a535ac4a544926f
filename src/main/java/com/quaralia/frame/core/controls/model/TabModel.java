/*
 * Holds a Fragment instance, not a class, so each tab keeps one fragment object.
 */
package com.quaralia.frame.core.controls.model;

import android.app.Fragment;

/**
 * 主页页签：标题、图标（未选中 / 选中）和页签对应的页面
 */
public class TabModel {
    public String title;
    public int icon;
    public int selectedIcon;
    public Fragment fragment;

    public TabModel(String title, int icon, int selectedIcon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.fragment = fragment;
    }
}
