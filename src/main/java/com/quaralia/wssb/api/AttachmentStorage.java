/*
 * Stores attachment downloads under the app storage folder. Each attachment gets its own folder
 * named by its key. getAttachPath builds the path that both startAttachDownload and
 * attachmentExists use, so a file saved under a key can later be found with the same key and file
 * name.
 */
package com.quaralia.wssb.api;

import android.content.Context;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.config.AppConfig;
import com.quaralia.frame.core.download.Downloader;
import com.quaralia.frame.core.download.DownloadTask;

import java.io.File;
import java.text.DecimalFormat;

public class AttachmentStorage {
    Context context;
    AppConfig appConfig;
    public Downloader downloader;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public AttachmentStorage(Context _context) {
        context = _context;
        // The downloader comes from Downloader.getInstance, and DownloadHelper sets its listener
        // through this public field.
        downloader = Downloader.getInstance(context);
        appConfig = AppConfig.getInstance();
    }

    public long downloadAttach(String attach_guid, String url, String fileName, boolean create_note_dir) {
        return startAttachDownload(attach_guid, url, fileName, false, create_note_dir);
    }

    /**
     * Any exception during the check counts as the file being absent, so the method returns false
     * rather than throwing.
     */
    public boolean attachmentExists(String filename, String attachmentKey) {
        boolean result = false;
        String filepath = getAttachPath(filename, attachmentKey);
        try {
            File file = new File(filepath);
            if (file.exists()) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 下载附件，保存到附件目录下
     */
    long startAttachDownload(String attach_guid, String url, String fileName, boolean isPicture, boolean create_note_dir) {
        DownloadTask task = new DownloadTask();
        String savePath = getAttachPath(fileName, attach_guid);
        task.url = url;
        task.guid = attach_guid;
        task.extra = "";
        task.mode = 1;
        task.savePath = savePath;
        downloader.start(task, create_note_dir);
        return task.taskId;
    }

    /**
     * 获取文件路径
     */
    public String getAttachPath(String filename, String attachmentKey) {
        // For key "k1" and file name "a.pdf" the result is the storage path followed by
        // /attach/k1/a.pdf.
        return AppUtil.getStoragePath() + "/attach/" + attachmentKey + "/" + filename;
    }

}
