/*
 * Fetches one page of the current user's collected tasks, filtered by task name and client type,
 * and wraps the reply in a TaskResult.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class GetCollectionTaskInfoTask extends com.quaralia.frame.core.task.BaseTask{

    public String taskName;
    public String clientType;
    public String pageIndex;
    public String pageSize;
    public int resultCode;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // The account guid is read from UserSession when execute runs, not when the fields are
        // set.
        param.addProperty("AccountGuid", UserSession.getUserGuid());
        param.addProperty("TaskName", taskName);
        param.addProperty("ClientType", clientType);
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        JsonObject result = ApiClient.postRequest(param, "AuditTask/GetCollectionTaskInfo");
        TaskResult taskResult = new TaskResult();
        // resultCode is copied as the caller set it, 0 by default; the reply itself is not
        // inspected.
        taskResult.code = resultCode;
        taskResult.data = result;
        return taskResult;
    }
}
