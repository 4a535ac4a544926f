/*
 * Keeps the share icon as icon.jpg in the app's storage directory: getFilePath joins a name onto
 * that directory, isFileExist checks it, and saveBitmap writes a bitmap there as JPEG.
 */
package com.quaralia.wssb.utils;

import android.graphics.Bitmap;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享用的图标文件icon.jpg，存在应用存储目录下.
 */
public class FileHelper {

    public static final String ICON_NAME = "icon.jpg";

    public static String getFilePath(String fileName) {
        return AppUtil.getStoragePath() + "/" + fileName;
    }

    public static boolean isFileExist(String fileName) {
        return new File(getFilePath(fileName)).exists();
    }

    /**
     * 把图片存为icon.jpg.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File file = new File(getFilePath(ICON_NAME));
        // Creates the storage directory first so the stream can open; mkdirs does nothing if it
        // already exists.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is JPEG's highest; failures are only printed, never thrown to the
            // caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
