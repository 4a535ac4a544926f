/*
 * Creates the one instance lazily on first call; the lock keeps concurrent first calls from
 * building two.
 */
package com.quaralia.frame.core.config;

/**
 * 框架配置（单例）
 */
public class AppConfig {

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
