/*
 * Downloads a file from a URL and loads the guide list. downloadAttachment saves the file through
 * AttachmentStorage and registers a DownloadCallback. That callback hides the loading view and
 * hands the result to a Handler, which then shows a toast and, on success, asks the media scanner
 * to index the new file.
 */
package com.quaralia.wssb.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.download.DownloadListener;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.wssb.request.GetBMGuideListTask;

public class DownloadHelper {

    public static void downloadAttachment(String url, Context context) {
        AttachmentStorage t = new AttachmentStorage(context);
        t.downloader.setDownloadListener(new DownloadCallback(context));
        // The file name is the last path segment of the URL, so a URL ending in /files/photo.jpg
        // is saved as photo.jpg.
        t.downloadAttach("", url, Uri.parse(url).getLastPathSegment(), false);
    }

    public static void startLoadBmGuideList(BaseTask.RefreshHandler callback) {
        GetBMGuideListTask t = new GetBMGuideListTask();
        t.callback = callback;
        t.start();
    }

    private static void scanMediaFile(Context context, String path) {
        // The broadcast asks the media scanner to add the saved file so other apps can find it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + path);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    static class DownloadCallback implements DownloadListener {
        @Override
        public void onStart(long taskId, int totalSize) {
        }

        private Context context;

        public DownloadCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onPercent(long taskId, int currentSize, int totalSize) {
        }

        @Override
        public void onPanse(long taskId) {
        }

        @Override
        public void onFinish(long taskId, String filePath) {
            ((BaseActivity) context).hideLoading();
            // context must be a BaseActivity because hideLoading is reached through a cast. The
            // path goes out as msg.obj with what 1 so the Handler treats it as a success.
            Message msg = new Message();
            msg.obj = filePath;
            msg.what = 1;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onError(long taskId, String error) {
            ((BaseActivity) context).hideLoading();
            Message msg = new Message();
            msg.obj = error;
            msg.what = 2;
            messageHandler.sendMessage(msg);
        }

        /**
         * Built with the no-argument Handler constructor, so handleMessage runs on the looper of
         * the thread that created this DownloadCallback. what 1 scans the file and reports
         * success; what 2 reports failure.
         */
        Handler messageHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    scanMediaFile(context, msg.obj.toString());
                    ToastUtil.show(context, "图片下载成功");
                } else if (msg.what == 2) {
                    ToastUtil.show(context, "下载文件失败");
                }
            }
        };

    }
}
