/*
 * Asks AuditProject/CreateProject to create a project for the given task guid and returns the
 * reply; the request id and listener go to CallbackTask unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class CreateProjectTask extends com.quaralia.frame.core.task.CallbackTask{

    public String taskGuid;

    public CreateProjectTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("TaskGuid", taskGuid);
        return ApiClient.postRequest(param, "AuditProject/CreateProject");
    }
}
