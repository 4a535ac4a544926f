/*
 * Fetches one page of services for the given ouValue from BMService/GetBMServicesByOUValue on the
 * getSmzjBaseUrl server.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetBMServicesByOUValueTask extends com.quaralia.frame.core.task.BaseTask{

    public String ouValue;
    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // Page values are strings and are sent as JSON strings, such as "2" and "20".
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        param.addProperty("OUValue", ouValue);
        return ApiClient.postRequestToUrl(param, "BMService/GetBMServicesByOUValue", ApiClient.getSmzjBaseUrl());
    }
}
