/*
 * Lists the attachments linked to clientGuid via Attach/GetAttachList and returns the reply; the
 * constructor only hands requestId and listener to CallbackTask.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAttachListTask extends com.quaralia.frame.core.task.CallbackTask{

    public String clientGuid;

    public GetAttachListTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ClientGuid", clientGuid);
        return ApiClient.postRequest(param, "Attach/GetAttachList");
    }
}
