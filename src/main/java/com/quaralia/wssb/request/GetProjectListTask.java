/*
 * Fetches one page of the current user's projects from AuditProject/getProjectList, filtered by
 * task name and status.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class GetProjectListTask extends com.quaralia.frame.core.task.BaseTask{

    public String taskName;
    public String projectStatus;
    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("UserGuid", UserSession.getUserGuid());
        // ApplyerGuid is always an empty string here; the user identity that is sent comes from
        // UserSession at execute time.
        param.addProperty("ApplyerGuid", "");
        param.addProperty("TaskName", taskName);
        param.addProperty("ProjectStatus", projectStatus);
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        return ApiClient.postRequest(param, "AuditProject/getProjectList");
    }
}
