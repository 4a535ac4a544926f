/*
 * Fetches one work news item by its guid from WorkNews/GetWorkNewsByWorkNewsGuid on the
 * getSmzjBaseUrl server and returns the reply unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetWorkNewsTask extends com.quaralia.frame.core.task.BaseTask {

    public String workNewsGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("WorkNewsGuid", workNewsGuid);
        return ApiClient.postRequestToUrl(param, "WorkNews/GetWorkNewsByWorkNewsGuid", ApiClient.getSmzjBaseUrl());
    }
}
