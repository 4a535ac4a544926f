/*
 * Starts the three audit-org task requests: the service type list, a paged task list for one type
 * value, and the info for a single task guid. Every call creates a fresh request object, so two
 * calls never write into the same fields. Results reach the caller only through the RefreshHandler
 * passed first.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.GetAuditOrgTaskInfoTask;
import com.quaralia.wssb.request.GetAuditOrgTaskServiceTypesTask;
import com.quaralia.wssb.request.GetAuditOrgTasksByTypeValueTask;

public class ListTaskLauncher {
	
	public ListTaskLauncher() {
		
	}
	
	public static void loadAuditOrgTaskTypes(BaseTask.RefreshHandler callback){
		GetAuditOrgTaskServiceTypesTask getAuditOrgTaskServiceTypesTask = new GetAuditOrgTaskServiceTypesTask();
		getAuditOrgTaskServiceTypesTask.callback = callback;
		getAuditOrgTaskServiceTypesTask.start();
	}
	
	public static void loadAuditOrgTaskInfo(BaseTask.RefreshHandler callback,String auditOrgTaskGuid){
		GetAuditOrgTaskInfoTask getAuditOrgTaskInfoTask = new GetAuditOrgTaskInfoTask();
		getAuditOrgTaskInfoTask.auditOrgTaskGuid = auditOrgTaskGuid;
		getAuditOrgTaskInfoTask.callback = callback;
		getAuditOrgTaskInfoTask.start();
	}
	
	/**
	 * The paging values are strings passed through unparsed, with the index before the size, then
	 * the type value.
	 */
	public static void loadAuditOrgTasksByType(BaseTask.RefreshHandler callback,String pageIndex,String pageSize,String typeValue){
		GetAuditOrgTasksByTypeValueTask getAuditOrgTasksByTypeValueTask = new GetAuditOrgTasksByTypeValueTask();
		getAuditOrgTasksByTypeValueTask.pageIndex = pageIndex;
		getAuditOrgTasksByTypeValueTask.pageSize = pageSize;
		getAuditOrgTasksByTypeValueTask.typeValue = typeValue;
		getAuditOrgTasksByTypeValueTask.callback = callback;
		getAuditOrgTasksByTypeValueTask.start();
	}

}
