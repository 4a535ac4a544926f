/*
 * Fetches one page of the current user's appointments, filtered by showType, and wraps the reply
 * in a TaskResult tagged with resultCode.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class GetAppointmentListTask extends com.quaralia.frame.core.task.BaseTask {

    public int resultCode;
    public String showType;
    /**
     * The page index and size are strings and go out as JSON strings, for example "1" and "10",
     * not as numbers.
     */
    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("UserGuid", UserSession.getUserGuid());
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        param.addProperty("ShowType", showType);
        JsonObject result = ApiClient.postRequest(param, "AuditAppointment/getAppointmentList");
        TaskResult taskResult = new TaskResult();
        // The code comes from the caller, not from the server.
        taskResult.code = resultCode;
        taskResult.data = result;
        return taskResult;
    }
}
