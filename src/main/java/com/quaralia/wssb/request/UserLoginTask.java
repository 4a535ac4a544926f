/*
 * Sends a user name and password to User/userLogin through ApiClient.postRequest and returns its
 * reply unchanged; unset fields go out as JSON null.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class UserLoginTask extends com.quaralia.frame.core.task.BaseTask{

    public String userName;
    public String password;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("UserName", userName);
        param.addProperty("Password", password);
        return ApiClient.postRequest(param, "User/userLogin");
    }
}
