/*
 * Each download gets an id from newId, a one-element stop flag in the static running map, and a
 * worker thread whose start is posted to the main looper. The worker posts onStart, posts
 * onPercent only when the whole percentage changes, then ends with onFinish, onError, or a silent
 * delete after a stop. Every listener callback except removeItem's onPanse passes through post.
 */
package com.quaralia.frame.core.download;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.db.DbOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 下载引擎（getInstance给的每个context即每个界面一个实例）：每个下载在单独线程中用GET写入目标文件，
 * 过程在主线程回调发起下载的实例的DownloadListener，界面关闭后不再回调。
 * DownloadItem的下载同时更新Frame_DownLoad表中的记录。
 */
public class Downloader {

    /**
     * Keyed by Context; entries are dropped only during getInstance and only for Activities that
     * are finishing, so every other Context keeps its instance.
     */
    private static final Map<Context, Downloader> instances = new HashMap<Context, Downloader>();
    private static long lastId;

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;
    /**
     * 进行中的下载及其停止标志（各实例共用）
     */
    private static final Map<Long, boolean[]> running = new HashMap<Long, boolean[]>();

    private Downloader(Context context) {
        this.context = context;
    }

    public static synchronized Downloader getInstance(Context context) {
        for (Iterator<Context> it = instances.keySet().iterator(); it.hasNext(); ) {
            if (isClosed(it.next())) {
                it.remove();
            }
        }
        Downloader instance = instances.get(context);
        if (instance == null) {
            instance = new Downloader(context);
            instances.put(context, instance);
        }
        return instance;
    }

    private static boolean isClosed(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 下载到task.savePath（所在目录不存在时创建），并分配task.taskId
     */
    public void start(DownloadTask task, boolean createNoteDir) {
        // Every call assigns a fresh id, even for a task object that already had one; passing a
        // null item means no database record is touched.
        task.taskId = newId();
        download(task.taskId, task.url, task.savePath, null);
    }

    /**
     * 下载到item.fileDir下名为item.name的文件，并分配downloadId、设置localPath和status。
     * 未给名称时取url的最后一段，未给目录时用附件目录。
     */
    public void startDownload(DownloadItem item, boolean gotoDownloadMgr) {
        // A positive downloadId is kept, so a restarted item updates the same Frame_DownLoad row;
        // zero or negative means unassigned.
        if (item.downloadId <= 0) {
            item.downloadId = newId();
        }
        if (item.name == null || item.name.equals("")) {
            item.name = Uri.parse(item.url).getLastPathSegment();
        }
        if (item.fileDir == null || item.fileDir.equals("")) {
            item.fileDir = AppUtil.getStoragePath() + "/attach";
        }
        item.localPath = item.fileDir + "/" + item.name;
        item.status = 1;
        download(item.downloadId, item.url, item.localPath, item);
    }

    public boolean isRunning(long id) {
        synchronized (running) {
            return running.containsKey(id);
        }
    }

    /**
     * 停止下载并删除其记录
     */
    public void removeById(long id) {
        // Only raises the stop flag; the worker deletes its partial file on its own and no
        // listener callback is sent.
        stop(id);
        deleteRecord(id);
    }

    /**
     * 停止下载，删除已下载的文件和记录，并通知onPanse
     */
    public void removeItem(final DownloadItem item) {
        stop(item.downloadId);
        if (item.localPath != null) {
            new File(item.localPath).delete();
        }
        deleteRecord(item.downloadId);
        // Posted straight to the handler rather than through post, so only the listener null check
        // applies, not the finishing-Activity check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPanse(item.downloadId);
                }
            }
        });
    }

    private static synchronized long newId() {
        // Ids strictly increase even within one millisecond or if the clock goes back: lastId 1500
        // at time 1500 gives 1501; lastId 1000 at time 1500 gives 1500.
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }

    private void stop(long id) {
        synchronized (running) {
            boolean[] stopped = running.get(id);
            // Unknown or finished ids are ignored; a set flag does not interrupt a blocking read,
            // so it takes effect after the current read returns.
            if (stopped != null) {
                stopped[0] = true;
            }
        }
    }

    private void deleteRecord(long id) {
        DbOpenHelper.getInstance().getWritableDatabase().delete("Frame_DownLoad", "DownLoadId = ?",
                new String[]{String.valueOf(id)});
    }

    private void updateRecord(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("Status", item.status);
        values.put("FileSize", item.fileSize == null ? "" : item.fileSize);
        values.put("LocalPath", item.localPath);
        DbOpenHelper.getInstance().getWritableDatabase().update("Frame_DownLoad", values, "DownLoadId = ?",
                new String[]{String.valueOf(item.downloadId)});
    }

    private void download(final long id, final String url, final String path, final DownloadItem item) {
        final boolean[] stopped = new boolean[1];
        synchronized (running) {
            running.put(id, stopped);
        }
        final Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = openConnection(url);
                    // Is -1 when the server sends no length; total is then passed to onStart and
                    // onPercent as -1.
                    final int total = conn.getContentLength();
                    if (item != null) {
                        item.fileSize = String.valueOf(total);
                        updateRecord(item);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(id, total);
                        }
                    });
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    int current = 0;
                    long lastPercent = -1;
                    while (!stopped[0] && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Long arithmetic keeps current * 100 from overflowing int past about 21
                        // MB; with total 200000 and current 8192 the percentage is 4, and with
                        // unknown total it stays 0, so only one onPercent is sent.
                        long percent = total > 0 ? current * 100L / total : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final int size = current;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPercent(id, size, total);
                                }
                            });
                        }
                    }
                    in.close();
                    out.close();
                    conn.disconnect();
                    // A stopped download deletes the partial file and returns without a callback
                    // or record update; the finally block still unregisters the id.
                    if (stopped[0]) {
                        file.delete();
                        return;
                    }
                    if (item != null) {
                        item.status = 4;
                        item.fileSize = String.valueOf(file.length());
                        updateRecord(item);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(id, path);
                        }
                    });
                } catch (IOException e) {
                    // On failure the partial file stays on disk and the item's FileSize keeps its
                    // last stored value.
                    e.printStackTrace();
                    if (item != null) {
                        item.status = 0;
                        updateRecord(item);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(id, "下载失败");
                        }
                    });
                } finally {
                    synchronized (running) {
                        running.remove(id);
                    }
                }
            }
        });
        // 在调用方当前的主线程任务之后开始，这样调用方（如DownloadManager）先写入的下载记录才会被更新
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The running entry already exists at this point, so isRunning and stop work
                // before the thread runs.
                worker.start();
            }
        });
    }

    /**
     * 在主线程执行，未设置监听或界面已关闭时忽略
     */
    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both checks happen when the message runs on the main thread, so a listener
                // cleared or an Activity finished after posting still suppresses the callback.
                if (listener != null && !isClosed(context)) {
                    callback.run();
                }
            }
        });
    }

    /**
     * 打开GET连接，状态码不是200时抛出IOException
     */
    static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        int code = conn.getResponseCode();
        // Any status other than 200, including 206 or a redirect that was not followed, becomes an
        // IOException, which both callers treat as a failed download.
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return conn;
    }
}
