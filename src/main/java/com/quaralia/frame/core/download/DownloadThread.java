/*
 * Copies one URL to savePath on its own thread with no progress reporting, then opens the file
 * through FileUtil.openFile on the UI thread, or shows a failure toast there.
 */
package com.quaralia.frame.core.download;

import android.app.Activity;
import android.widget.Toast;

import com.quaralia.frame.core.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 下载安装包到savePath，完成后打开安装界面，失败时提示
 */
public class DownloadThread extends Thread {

    private Activity activity;
    private String url;
    private String savePath;

    public DownloadThread(Activity activity, String url, String savePath) {
        this.activity = activity;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        final File file = new File(savePath);
        try {
            // savePath needs a parent directory part, since getParentFile() is dereferenced here.
            file.getParentFile().mkdirs();
            // Uses Downloader's connection setup, so a non-200 status arrives as an IOException
            // and ends in the toast branch.
            HttpURLConnection conn = Downloader.openConnection(url);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            conn.disconnect();
            // openFile starts another Activity, so it runs on the UI thread of the Activity given
            // to the constructor.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileUtil.openFile(activity, file);
                }
            });
        } catch (IOException e) {
            // The partial file is left on disk after a failure.
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
