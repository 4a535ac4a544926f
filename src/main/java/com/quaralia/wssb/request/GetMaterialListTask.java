/*
 * Fetches the material list of a project via AuditProject/getMaterialList and returns the reply;
 * the constructor only passes requestId and listener to CallbackTask.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetMaterialListTask extends com.quaralia.frame.core.task.CallbackTask{

    public String projectGuid;

    public GetMaterialListTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ProjectGuid", projectGuid);
        return ApiClient.postRequest(param, "AuditProject/getMaterialList");
    }
}
