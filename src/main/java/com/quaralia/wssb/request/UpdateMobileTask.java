/*
 * Sets a new mobile number for the current user via User/UpdateMobile on the getSmzjBaseUrl
 * server.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class UpdateMobileTask extends com.quaralia.frame.core.task.BaseTask{

    public String mobile;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("Mobile", mobile);
        // The user guid comes from UserSession at execute time, so the number applies to whoever
        // is logged in at that moment.
        param.addProperty("UserGuid", UserSession.getUserGuid());
        return ApiClient.postRequestToUrl(param, "User/UpdateMobile", ApiClient.getSmzjBaseUrl());
    }
}
