/*
 * Requests BMService/GetBMServiceOUs with an empty JSON body at the getSmzjBaseUrl address and
 * returns the reply unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetBMServiceOUsTask extends com.quaralia.frame.core.task.BaseTask{

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        return ApiClient.postRequestToUrl(param, "BMService/GetBMServiceOUs", ApiClient.getSmzjBaseUrl());
    }
}
