package com.quaralia.wssb.request;

import com.quaralia.frame.core.request.CallbackRequest;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Submits the project named by projectGuid. The what value and the callback go to CallbackRequest
 * unchanged.
 */
public class SubmitProjectRequest extends CallbackRequest {
	
	public SubmitProjectRequest(int what, CallbackRequest.RequestCallback paramRequestCallback) {
		super(what, paramRequestCallback);
	}

	public String projectGuid;


	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		jo.addProperty("ProjectGuid", projectGuid);

		return ApiClient.postRequest(jo, "AuditProject/SubmitProject");
	}

}
