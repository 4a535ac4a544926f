/*
 * Looks up one org task by its guid at AuditOrgTask/GetAuditOrgTaskInfoByAuditOrgTaskGuid, sending
 * to the URL from getSmzjBaseUrl rather than through postRequest.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAuditOrgTaskInfoTask extends com.quaralia.frame.core.task.BaseTask{

    public String auditOrgTaskGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("Audit_Org_TaskGuid", auditOrgTaskGuid);
        return ApiClient.postRequestToUrl(param, "AuditOrgTask/GetAuditOrgTaskInfoByAuditOrgTaskGuid", ApiClient.getSmzjBaseUrl());
    }
}
