/*
 * Sends a project's myd value and an opinion to AuditProject/UpdateMYD and returns the reply.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class UpdateProjectMydTask extends com.quaralia.frame.core.task.CallbackTask{

    public String projectGuid;
    public String myd;
    public String opinion;

    public UpdateProjectMydTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ProjectGuid", projectGuid);
        param.addProperty("MYD", myd);
        // The key is spelled Opnion, and that spelling is what goes on the wire, so renaming it
        // would change the request body.
        param.addProperty("Opnion", opinion);
        return ApiClient.postRequest(param, "AuditProject/UpdateMYD");
    }
}
