/*
 * Opens a file in another app through an ACTION_VIEW intent typed by its extension, and lists a
 * directory's entries in sorted order.
 */
package com.quaralia.frame.core.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件操作
 */
public class FileUtil {

    public static void openFile(Context context, String path) {
        openFile(context, new File(path));
    }

    /**
     * 按扩展名对应的MIME类型用其他应用打开文件
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // Report.PDF gives pdf; a name without a dot yields lastIndexOf -1, so the whole name is
        // looked up and usually falls back to the wildcard type.
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 目录下的文件和文件夹，按名称排序；目录不存在时为空列表
     */
    public static List<File> getFiles(String path) {
        List<File> list = new ArrayList<File>();
        // listFiles returns null when the path is missing, not a directory, or unreadable.
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Sorting uses File.compareTo, which compares path strings.
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }
}
