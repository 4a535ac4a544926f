/*
 * Checks for a newer client build and offers to download it. checkUpdate runs a VersionCheckTask;
 * when it returns a VersionInfo whose version text differs from the installed version name, a
 * dialog offers to start a DownloadThread that saves the apk in the update folder, and otherwise
 * the optional up-to-date callback runs. Both the config URL and the apk URL are built from the
 * platform address and the app code.
 */
package com.quaralia.frame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.download.DownloadThread;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.tasks.VersionCheckTask;
import com.quaralia.frame.bean.VersionInfo;
import com.quaralia.mobileoa.utils.AppConfig;

public class UpdateManager {

    public static String getUpdateConfigUrl() {
        return String.format("%s/mobileconfig/updateclient/%s/update_androidphone.xml",
                AppConfig.getPlatformAddress(),
                AppConfig.getAppCode());
    }

    public static String getApkPath(String newVersion) {
        // The file name embeds the new version; e.g. version "2.1" gives updateV2.1.apk in the
        // update directory that AppStorage creates.
        return AppUtil.getStoragePath() + "/update/updateV" + newVersion + ".apk";
    }

    public static void checkUpdate(final Activity activity, final UpToDateCallback upToDateCallback) {
        VersionCheckTask task = new VersionCheckTask();
        task.callback = new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object param) {
                // A null result takes the same path as matching versions, so the caller cannot
                // tell the two apart.
                if (param != null) {
                    final VersionInfo versionInfo = (VersionInfo) param;
                    // Versions are compared only for equality, not ordered: any server version
                    // string that differs from the installed one, even a lower one, opens the
                    // dialog.
                    if (!getVersionName().equals(versionInfo.version)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(versionInfo.updateInfo);
                        builder.setTitle("新版本V" + versionInfo.version);
                        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download uses getApkDownloadUrl rather than anything in
                                // versionInfo; only the saved file name depends on the new
                                // version.
                                DownloadThread downThread = new DownloadThread(activity,
                                        getApkDownloadUrl(),
                                        getApkPath(versionInfo.version));
                                downThread.start();
                            }
                        });
                        // Cancel only dismisses the dialog; upToDateCallback is not called in this
                        // case.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    } else {
                        //已经是最新
                        if (upToDateCallback != null) {
                            upToDateCallback.deal();
                        }
                    }
                } else {
                    //已经是最新
                    if (upToDateCallback != null) {
                        upToDateCallback.deal();
                    }
                }

            }
        };
        task.start();
    }

    public static String getVersionName() {
        return AppUtil.getVersionName(AppUtil.getApplicationContext());
    }

    public static String getApkDownloadUrl() {
        return String.format("%s/mobileconfig/updateclient/%s/android_phone.apk",
                AppConfig.getPlatformAddress(),
                AppConfig.getAppCode());
    }

    public interface UpToDateCallback {
        void deal();
    }
}
