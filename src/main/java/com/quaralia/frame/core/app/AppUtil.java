/*
 * Static helpers read a context held in a package-private field that EpointBaseApplication fills
 * at start-up; getStoragePath depends on it, while getVersionName takes its own context.
 */
package com.quaralia.frame.core.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * 应用信息：上下文、存储目录、版本号
 */
public class AppUtil {

    /**
     * 由EpointBaseApplication.onCreate设置
     */
    static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * 外部存储可用时为外部存储下以包名命名的目录，否则为应用的files目录
     */
    public static String getStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // For example, package a.b with mounted storage gives the external storage root plus
            // /a.b; the directory is only named here, not created.
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + applicationContext.getPackageName();
        }
        return applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing package and a null versionName both come back as an empty string, never
            // null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
