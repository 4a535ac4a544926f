/*
 * Mirrors the Frame_DownLoad columns one field per column, with downloadId a long to match the
 * INTEGER key.
 */
package com.quaralia.frame.core.download;

import java.util.Arrays;
import java.util.List;

/**
 * 下载记录（Frame_DownLoad表的一行）。status：0已停止，1下载中，3等待，4已完成；fileSize为字节数文本
 */
public class DownloadItem {

    /**
     * Suffixes are lower case without a dot; these Arrays.asList lists are fixed-size, so add and
     * remove throw, and contains is case-sensitive.
     */
    public static final List<String> FILE_SUFFIX_OF_OFFICE = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps");
    public static final List<String> FILE_SUFFIX_OF_PHOTO = Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp");
    public static final List<String> FILE_SUFFIX_OF_MUSIC = Arrays.asList(
            "mp3", "wav", "amr", "aac", "wma");
    public static final List<String> FILE_SUFFIX_OF_VIDEO = Arrays.asList(
            "mp4", "3gp", "avi", "rmvb", "mkv", "wmv");

    public long downloadId;
    public int status;
    public String type;
    public String fileSize;
    public String localPath;
    public String name;
    public String url;
    public String fileDir;
    public String fileType;
}
