/*
 * Fetches one service's details by fwGuid from BMService/GetBMServiceInfoByFWGuid on the
 * getSmzjBaseUrl server and returns the reply.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetBMServiceInfoTask extends com.quaralia.frame.core.task.BaseTask{

    public String fwGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("FWGuid", fwGuid);
        return ApiClient.postRequestToUrl(param, "BMService/GetBMServiceInfoByFWGuid", ApiClient.getSmzjBaseUrl());
    }
}
