/*
 * Deletes a project by its guid through AuditProject/deleteProject and returns the reply from
 * ApiClient.postRequest unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class DeleteProjectTask extends com.quaralia.frame.core.task.BaseTask {

    public String projectGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ProjectGuid", projectGuid);
        return ApiClient.postRequest(param, "AuditProject/deleteProject");
    }
}
