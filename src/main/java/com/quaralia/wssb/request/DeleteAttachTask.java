/*
 * Deletes one attachment by its guid via Attach/AttachDelete and returns the ApiClient reply;
 * requestId and listener are passed to CallbackTask unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class DeleteAttachTask extends com.quaralia.frame.core.task.CallbackTask{

    public String attachGuid;

    public DeleteAttachTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("AttachGuid", attachGuid);
        return ApiClient.postRequest(param, "Attach/AttachDelete");
    }
}
