/*
 * Removes a collection entry, keyed by clientIdentifier and the current user guid from
 * UserSession, via AuditTask/deleteCollection.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class DeleteCollectionTask extends com.quaralia.frame.core.task.BaseTask {

    public int resultCode;
    public String clientIdentifier;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ClientIdentifier", clientIdentifier);
        param.addProperty("AccountGuid", UserSession.getUserGuid());
        JsonObject result = ApiClient.postRequest(param, "AuditTask/deleteCollection");
        TaskResult taskResult = new TaskResult();
        // resultCode is copied into the TaskResult as the caller set it, 0 by default; the reply
        // is not checked and is stored as data.
        taskResult.code = resultCode;
        taskResult.data = result;
        return taskResult;
    }

}
