/*
 * Writes a bitmap as a full-quality JPEG named fileName.jpg under the upload folder of the app's
 * storage directory and returns its absolute path, or an empty string when opening or writing
 * throws.
 */
package com.quaralia.wssb.utils;

import android.graphics.Bitmap;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像等待上传的图片文件.
 */
public class FileUtils {

    /**
     * 把图片存为<存储目录>/upload/<fileName>.jpg，返回文件路径；写入失败时返回空串.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(AppUtil.getStoragePath() + "/upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The path is taken before the finally block closes the stream, so a failed close
            // still returns the path.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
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
