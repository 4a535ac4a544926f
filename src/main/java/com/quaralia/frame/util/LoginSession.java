/*
 * Keeps the signed-in user's guid, display name, login id and password in config under fixed keys,
 * and starts the login task whose result the login screen listens for.
 */
package com.quaralia.frame.util;

import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.RefreshListener;
import com.quaralia.frame.tasks.LoginTask;
import com.quaralia.frame.tasks.model.UserInfo;

/**
 * 用来设置或清除登录的状态。
 */
public class LoginSession {
    /**
     * Sets the keys to empty strings, which the login screen then shows as blank id and password
     * fields.
     */
    public static void clearLoginInfo() {
        ConfigUtil.setConfigValue("UserGuid", "");
        ConfigUtil.setConfigValue("DisplayName", "");
        ConfigUtil.setConfigValue("LoginId", "");
        ConfigUtil.setConfigValue("Psw", "");
    }

    public static void saveLoginInfo(UserInfo ui) {
        ConfigUtil.setConfigValue("UserGuid", ui.userGuid);
        ConfigUtil.setConfigValue("DisplayName", ui.displayName);
        ConfigUtil.setConfigValue("LoginId", ui.loginId);
        ConfigUtil.setConfigValue("Psw", ui.psw);
    }

    public static void startLoginTask(RefreshListener callback, String loginId, String psw) {
        // Channel 0x00080001 is the id FrmLoginActivity.refresh checks; a different value would
        // make that screen ignore the result.
        LoginTask loginTask = new LoginTask(callback, 0x00080001);
        loginTask.userName = loginId;
        loginTask.password = psw;
        loginTask.start();
    }
}
