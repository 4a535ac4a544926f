/*
 * Asks User/CheckMobile, at the URL from getSmzjBaseUrl, about the login id that UserSession holds
 * when execute runs; the task has no fields of its own.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class CheckMobileTask extends com.quaralia.frame.core.task.BaseTask{

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("Loginid", UserSession.getLoginId());
        return ApiClient.postRequestToUrl(param, "User/CheckMobile", ApiClient.getSmzjBaseUrl());
    }
}
