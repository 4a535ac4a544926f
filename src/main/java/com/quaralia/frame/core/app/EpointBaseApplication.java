/*
 * Publishes the application context into AppUtil when the application starts; ConfigUtil and
 * DbOpenHelper read it from there.
 */
package com.quaralia.frame.core.app;

import android.app.Application;

/**
 * 框架的Application基类，保存应用上下文供AppUtil使用
 */
public class EpointBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.applicationContext = getApplicationContext();
    }
}
