/*
 * Fetches a project by flowSn, sent as FlowSN, through postRequest to
 * AuditProject/GetProjectByFlowSN, with no explicit base URL.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ProjectByFlowSnRequest extends BaseTask {

	public String flowSn;
	
	public ProjectByFlowSnRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("FlowSN", flowSn);
		
		return ApiClient.postRequest(jo, "AuditProject/GetProjectByFlowSN");
	}

}
