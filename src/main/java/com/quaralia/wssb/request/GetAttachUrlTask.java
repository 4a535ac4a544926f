/*
 * Asks Attach/GetAttachURL for the address of one attachment, given its guid, and returns the
 * ApiClient reply unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetAttachUrlTask extends com.quaralia.frame.core.task.BaseTask{

    public String attachGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("AttachGuid", attachGuid);
        return ApiClient.postRequest(param, "Attach/GetAttachURL");
    }
}
