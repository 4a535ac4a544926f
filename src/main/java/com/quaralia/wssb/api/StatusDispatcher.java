/*
 * Starts project requests: deleting a project by guid, loading a page of projects filtered by task
 * name and status, and looking one up by flowSn. Each method fills one request, sets the caller's
 * RefreshHandler as its callback and starts it, so results reach the caller only through that
 * handler.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.DeleteProjectTask;
import com.quaralia.wssb.request.GetProjectListTask;
import com.quaralia.wssb.request.ProjectByFlowSnRequest;

public class StatusDispatcher {

    public static void startDeleteProject(BaseTask.RefreshHandler callback, String projectGuid) {
        DeleteProjectTask ta = new DeleteProjectTask();
        ta.projectGuid = projectGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadProjectList(BaseTask.RefreshHandler callback, String taskName, String projectStatus, String currentpageindex, String pagesize) {
        GetProjectListTask ta = new GetProjectListTask();
        ta.taskName = taskName;
        ta.projectStatus = projectStatus;
        // Paging values are passed on as strings, unchanged.
        ta.pageIndex = currentpageindex;
        ta.pageSize = pagesize;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadProjectByFlowSn(BaseTask.RefreshHandler callback, String flowSn) {
        ProjectByFlowSnRequest ta = new ProjectByFlowSnRequest();
        ta.flowSn = flowSn;
        ta.callback = callback;
        ta.start();
    }
}
