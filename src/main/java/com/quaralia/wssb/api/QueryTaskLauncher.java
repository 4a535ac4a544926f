/*
 * Starts two query requests: the paged SBingLian list and the task list for one business guid.
 * Unlike most launchers in this package, the callback is the last parameter here.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.SBingLianListRequest;
import com.quaralia.wssb.request.TaskListByBusinessRequest;

public class QueryTaskLauncher {
	
	public QueryTaskLauncher() {
	}
	
	public static void loadSBingLianList(String pageIndex, String pageSize, BaseTask.RefreshHandler callback) {
		SBingLianListRequest sBingLianListRequest  = new SBingLianListRequest(); 
		// The pageIndex argument is stored in the request's currentPageIndex field.
		sBingLianListRequest.currentPageIndex = pageIndex;
		sBingLianListRequest.pageSize = pageSize;
		sBingLianListRequest.callback = callback;
		sBingLianListRequest.start();
	}
	
	public static void loadTasksByBusiness(String businessGuid, BaseTask.RefreshHandler callback) {
		//业务办理事项查询
		TaskListByBusinessRequest taskListByBusinessRequest = new TaskListByBusinessRequest();
		taskListByBusinessRequest.businessGuid = businessGuid;
		taskListByBusinessRequest.callback = callback;
		taskListByBusinessRequest.start();
	}

}
