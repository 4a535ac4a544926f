/*
 * Application setup runs once per process: it creates the app's storage directories, starts the
 * image loader with default settings, installs a crash handler and initialises the speech SDK. The
 * crash handler prints and reports any uncaught throwable, then ends the process.
 */
package com.quaralia.frame.application;

import com.quaralia.frame.core.app.EpointBaseApplication;
import com.quaralia.frame.util.AppStorage;
import com.quaralia.frame.util.ErrorReporter;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序。
 */

public class FrmApplication extends EpointBaseApplication {

    /**
     * Installed as the default handler for every thread. After reporting, the process kills
     * itself, so no thread keeps running after an uncaught error.
     */
    Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            throwable.printStackTrace();

            // report a crash
            ErrorReporter.logError(throwable);

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        }
    };

    public void onCreate() {
        super.onCreate();
        // 初始化系统使用目录
        AppStorage.initDirectories();
        // The image loader must be initialised before any screen requests an image through
        // ImageLoader.getInstance().
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);

        // regist crash handler
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // 请勿在“=”与appid之间添加任务空字符或者转义符
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
    }


}
