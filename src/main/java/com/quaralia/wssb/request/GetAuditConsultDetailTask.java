/*
 * Fetches one consultation record by its row guid from Consult/GetAuditConsultDetail and returns
 * the reply from ApiClient.postRequest.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAuditConsultDetailTask extends com.quaralia.frame.core.task.BaseTask{

    public String rowGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("RowGuid", rowGuid);
        return ApiClient.postRequest(param, "Consult/GetAuditConsultDetail");
    }
}
