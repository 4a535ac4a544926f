/*
 * Keeps the login session in ConfigUtil and starts the account requests. saveLoginSession writes
 * the login flag, login id, password, photo URL and user guid. getUserGuid, getLoginId and
 * startUploadPhoto read these back, so a photo upload sends the values stored at the last login.
 * The other start methods fill a request and leave the reply to the caller's RefreshHandler.
 */
package com.quaralia.wssb.api;

import android.util.Base64;

import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.CheckMobileTask;
import com.quaralia.wssb.request.ChangePhotoTask;
import com.quaralia.wssb.request.UpdateLastLoginTimeTask;
import com.quaralia.wssb.request.UpdateMobileTask;
import com.quaralia.wssb.request.UserLoginTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UserSession {

    public static String getUserGuid() {
        return ConfigUtil.getConfigValue("MSBConfigKeys_userGuid");
    }

    /**
     * <p>
     * 将文件转成base64 字符串
     * </p>
     *
     * @throws IOException
     */
    private static String encodeFileBase64(String path) throws IOException {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file is read into one buffer sized by its length. Base64.DEFAULT also inserts
        // line breaks into the encoded output.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    public static void startCheckMobile(BaseTask.RefreshHandler callback) {

        CheckMobileTask ta = new CheckMobileTask();
        ta.callback = callback;
        ta.start();

    }

    /**
     * startCheckMobile 回复中的手机号；没有该项或为 null 时返回 null
     */
    public static String getMobile(Object response) {
        // response must be a JsonObject whose "UserArea" is an object; otherwise this line throws.
        JsonElement mobile = ((JsonObject) response).get("UserArea").getAsJsonObject().get("Mobile");
        return mobile == null || mobile.isJsonNull() ? null : mobile.getAsString();
    }

    public static void startLogin(BaseTask.RefreshHandler callback, String password, String userName) {

        UserLoginTask ta = new UserLoginTask();
        ta.password = password;
        ta.userName = userName;
        ta.callback = callback;
        ta.start();

    }

    public static void saveLoginSession(JsonObject res, String loginId, String password) {
        // "PhotoUrl" and "UserGuid" must exist in UserArea. They are written last, so if one is
        // missing, the login flag, id and password are already saved when the exception is thrown.
        JsonObject data = res.getAsJsonObject("UserArea");
        ConfigUtil.setConfigValue("MSBConfigKeys_isLogin", "1");
        ConfigUtil.setConfigValue("MSBConfigKeys_loginId", loginId);
        ConfigUtil.setConfigValue("MSBConfigKeys_password", password);
        ConfigUtil.setConfigValue("MSBConfigKeys_photoUrl", data.get("PhotoUrl").getAsString());
        ConfigUtil.setConfigValue("MSBConfigKeys_userGuid", data.get("UserGuid").getAsString());
    }

    public static void startUpdateMobile(String mobile, BaseTask.RefreshHandler callback) {

        UpdateMobileTask ta = new UpdateMobileTask();
        ta.mobile = mobile;
        ta.callback = callback;
        ta.start();

    }

    public static String getLoginId() {
        return ConfigUtil.getConfigValue("MSBConfigKeys_loginId");
    }

    public static void startUploadPhoto(BaseTask.RefreshHandler callback, String path, String name) throws IOException {

        ChangePhotoTask ta = new ChangePhotoTask();
        ta.userGuid = ConfigUtil.getConfigValue("MSBConfigKeys_userGuid");
        // An empty path sends an empty photo without reading a file. Any other path is read and
        // encoded, and a read failure throws IOException before the request starts.
        ta.photo = !path.equals("") ? UserSession.encodeFileBase64(path) : path;
        // For example, name "avatar" uploads as "avatar.jpg".
        ta.photoName = name + ".jpg";
        ta.password = ConfigUtil.getConfigValue("MSBConfigKeys_password");
        ta.callback = callback;
        ta.start();
    }

    public static void startUpdateLastLoginTime() {

        // Started without a callback, so nothing here sees the reply.
        new UpdateLastLoginTimeTask().start();

    }

}
