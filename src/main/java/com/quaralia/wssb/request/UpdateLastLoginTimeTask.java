/*
 * Sends the current user guid, read from UserSession when execute runs, to
 * User/UpdateLastLoginTime on the getSmzjBaseUrl server; the task takes no fields.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class UpdateLastLoginTimeTask extends com.quaralia.frame.core.task.BaseTask{

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("UserGuid", UserSession.getUserGuid());
        return ApiClient.postRequestToUrl(param, "User/UpdateLastLoginTime", ApiClient.getSmzjBaseUrl());
    }
}
