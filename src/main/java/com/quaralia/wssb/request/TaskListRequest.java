/*
 * Searches the task list one page at a time and returns the response. execute copies the applicant
 * type, task name, OU GUID, both task-class filters and the paging values into one JSON body, then
 * posts it through postRequest to AuditTask/GetTaskList.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TaskListRequest extends BaseTask {
	
	public String applyerType;
	public String taskName;
	public String ouGuid;
	
	public String taskClassForPersion;
	public String taskClassForCompany;
	
	public String currentPageIndex;
	public String pageSize;

	public TaskListRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("ApplyerType", applyerType);
		jo.addProperty("TaskName", taskName);
		jo.addProperty("OUGuid", ouGuid);
		
		jo.addProperty("TASKCLASS_FORPERSION", taskClassForPersion);
		jo.addProperty("TASKCLASS_FORCOMPANY", taskClassForCompany);
		// These four lifecycle and applyer-class keys have no backing fields and always go out as
		// empty strings, never as null.
		jo.addProperty("LIFECYCLE_FORPERSION", "");
		jo.addProperty("LIFECYCLE_FORCOMPANY", "");
		jo.addProperty("APPLYERCLASS_FORPERSION", "");
		jo.addProperty("APPLYERCLASS_FORCOMPANY", "");
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		
		return ApiClient.postRequest(jo, "AuditTask/GetTaskList");
	}

}
