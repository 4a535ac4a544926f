/*
 * Mutable holder for one download: Downloader.start reads url and savePath and writes a new
 * taskId.
 */
package com.quaralia.frame.core.download;

/**
 * 一次附件下载：从url下载到savePath，taskId在Downloader.start时分配
 */
public class DownloadTask {
    public long taskId;
    public String url;
    public String guid;
    public String extra;
    public int mode;
    public String savePath;
}
