/*
 * Callbacks keyed by download id that Downloader posts on the main thread: start, progress, then
 * finish or error.
 */
package com.quaralia.frame.core.download;

/**
 * 下载过程回调，在主线程调用；大小均为字节数
 */
public interface DownloadListener {

    void onStart(long id, int total);

    void onPercent(long id, int current, int total);

    /**
     * 下载被停止
     */
    void onPanse(long id);

    void onFinish(long id, String filePath);

    void onError(long id, String message);
}
