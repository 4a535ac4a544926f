/*
 * Registers a user by posting the name, password, photo data, photo name and mobile number to
 * User/userRegister, and returns the ApiClient reply.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class UserRegisterTask extends com.quaralia.frame.core.task.BaseTask{

    public String userName;
    public String password;
    public String photo;
    public String photoName;
    public String mobile;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // Each field is sent as set, and Gson writes an unset one as JSON null.
        param.addProperty("UserName", userName);
        param.addProperty("Password", password);
        param.addProperty("Photo", photo);
        param.addProperty("PhotoName", photoName);
        param.addProperty("Mobile", mobile);
        return ApiClient.postRequest(param, "User/userRegister");
    }
}
