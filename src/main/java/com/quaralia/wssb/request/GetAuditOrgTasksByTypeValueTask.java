/*
 * Fetches one page of org tasks for a type value from the getSmzjBaseUrl server.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAuditOrgTasksByTypeValueTask extends com.quaralia.frame.core.task.BaseTask{

    public String typeValue;
    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // Paging values are sent as JSON strings exactly as set, and unset ones become JSON null.
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        param.addProperty("TypeValue", typeValue);
        return ApiClient.postRequestToUrl(param, "AuditOrgTask/GetAuditOrgTasksByTypeValue", ApiClient.getSmzjBaseUrl());
    }
}
