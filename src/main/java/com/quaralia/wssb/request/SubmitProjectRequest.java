package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Submits the project named by projectGuid. The what value and the callback go to CallbackTask
 * unchanged.
 */
public class SubmitProjectRequest extends CallbackTask {
	
	public SubmitProjectRequest(int what, CallbackTask.Listener listener) {
		super(what, listener);
	}

	public String projectGuid;


	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		jo.addProperty("ProjectGuid", projectGuid);

		return ApiClient.postRequest(jo, "AuditProject/SubmitProject");
	}

}
