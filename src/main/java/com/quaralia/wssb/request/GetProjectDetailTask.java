/*
 * Fetches the details of one project by its guid via AuditProject/getProjectDetail and returns the
 * reply; requestId and listener go to CallbackTask unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetProjectDetailTask extends com.quaralia.frame.core.task.CallbackTask{

    public String projectGuid;

    public GetProjectDetailTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ProjectGuid", projectGuid);
        return ApiClient.postRequest(param, "AuditProject/getProjectDetail");
    }
}
