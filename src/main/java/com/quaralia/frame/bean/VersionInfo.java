/*
 * Data holder whose public fields are all String, so even the must flag is text.
 */
package com.quaralia.frame.bean;

/**
 * 程序更新配置信息
 */
public class VersionInfo {
    public String version;
    public String updateTitle;
    public String confirmTitle;
    public String updateTime;
    public String must;
    public String updateUrl;
    public String updateInfo;
}
