/*
 * Posts a collect-task record to AuditTask/InsertCollectTaskInfo through ApiClient.postRequest and
 * returns whatever postRequest returns. The body combines the caller-set clientType and taskGuid
 * with the user GUID read from UserSession when execute runs.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class CollectTaskRequest extends BaseTask {

	public CollectTaskRequest() {
		super();
	}

	public String clientType;
	public String taskGuid;

	@Override
	public Object execute() {
		 JsonObject jo = new JsonObject();
		 
		 jo.addProperty("ClientType", clientType);
		 jo.addProperty("AccountGuid", UserSession.getUserGuid()); 
		 jo.addProperty("TaskGuid", taskGuid);
		
		 return ApiClient.postRequest(jo, "AuditTask/InsertCollectTaskInfo");
	}

}
