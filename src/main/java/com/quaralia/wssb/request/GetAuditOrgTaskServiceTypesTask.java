/*
 * Posts an empty JSON object to AuditOrgTask/GetAuditOrgTaskServiceTypes at the getSmzjBaseUrl
 * address and returns the reply.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAuditOrgTaskServiceTypesTask extends com.quaralia.frame.core.task.BaseTask{

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        return ApiClient.postRequestToUrl(param, "AuditOrgTask/GetAuditOrgTaskServiceTypes", ApiClient.getSmzjBaseUrl());
    }
}
