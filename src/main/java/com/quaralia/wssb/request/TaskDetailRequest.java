/*
 * Fetches a task's detail by posting taskGuid as TaskGuid through postRequest to
 * AuditTask/GetTaskDetail, which takes no explicit base URL here.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TaskDetailRequest extends BaseTask {
	
	public String taskGuid;
	
	public TaskDetailRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("TaskGuid", taskGuid);
		
		return ApiClient.postRequest(jo, "AuditTask/GetTaskDetail");
	}

}
