/*
 * Prepares the app's storage area: it creates six fixed subdirectories under
 * AppUtil.getStoragePath() when they are missing, and every createDirectories call ends by pruning
 * old files in the log subdirectory. Log files are aged by the yyyy-MM-dd date at the start of
 * their names.
 */
package com.quaralia.frame.util;

import android.util.Log;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.date.DateUtil;

import java.io.File;
import java.util.Date;

public class AppStorage {

    public static final String TAG = AppStorage.class.getName();

    public static void initDirectories() {
        String directories[] = new String[]{
                "attach", "update", "upload",
                "log", "im", "apps"
        };
        createDirectories(directories);
    }


    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void createDirectories(String[] directories) {
        for (String directory : directories) {
            // Directories that already exist are left untouched; mkdirs also creates any missing
            // parent directories.
            File dir = new File(AppUtil.getStoragePath() + "/" + directory);
            if (!dir.exists()) {
                logInfo("创建：" + dir.getAbsolutePath());
                dir.mkdirs();
            }
        }
        cleanOldLogs();
    }

    //只保留近5天的日志
    static void cleanOldLogs() {
        File dir = new File(AppUtil.getStoragePath() + "/log");
        File[] files = dir.listFiles();
        // listFiles returns null when the log directory is absent or cannot be listed, so pruning
        // is skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.exists() && f.isFile()) {
                String fileName = f.getName().substring(0, f.getName().indexOf("."));
                Log.i("devuser", "FileName=" + fileName);
                Date today = new Date();
                String todayName = DateUtil.format(today, "yyyy-MM-dd");
                Log.i("devuser", "todayName=" + todayName);
                Date fileTime = DateUtil.parse(fileName, "yyyy-MM-dd");
                // Today is formatted and parsed back so that both dates sit at midnight and the
                // difference counts whole days.
                Date todayTime = DateUtil.parse(todayName, "yyyy-MM-dd");
                Log.i("devuser", "todayDate-fileDate int=" + (todayTime.getTime() - fileTime.getTime()));
                // The limit is 432,000,000 ms: a file dated five days before today is deleted,
                // while one dated four days before (345,600,000 ms) is kept.
                if (todayTime.getTime() - fileTime.getTime() >= 5 * 24 * 3600 * 1000) {
                    if (f.delete()) {
                        Log.i("devuser", "日志 fileName=" + fileName + "==删除成功");
                    }
                }
            }
        }
    }
}
