package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.DeleteProjectTask;
import com.quaralia.wssb.request.GetProjectListTask;
import com.quaralia.wssb.request.ProjectByFlowSnRequest;

public class StatusDispatcher {

    public static void startSubmitChange(BaseTask.RefreshHandler callback, String identification) {
        DeleteProjectTask ta = new DeleteProjectTask();
        ta.projectGuid = identification;
        ta.callback = callback;
        ta.start();
    }

    public static void startSubmitRecord(BaseTask.RefreshHandler callback, String lobbyType, String ouGuid, String currentpageindex, String pagesize) {
        GetProjectListTask ta = new GetProjectListTask();
        ta.taskName = lobbyType;
        ta.projectStatus = ouGuid;
        ta.pageIndex = currentpageindex;
        ta.pageSize = pagesize;
        ta.callback = callback;
        ta.start();
    }

    public static void startSubmitStatus(BaseTask.RefreshHandler callback, String flowSn) {
        ProjectByFlowSnRequest ta = new ProjectByFlowSnRequest();
        ta.flowSn = flowSn;
        ta.callback = callback;
        ta.start();
    }
}
