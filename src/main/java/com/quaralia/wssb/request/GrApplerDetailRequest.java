package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Posts rowGuid to Appler/GetGRApplerDetail through postRequest. The what value and the callback
 * pass to CallbackTask unchanged.
 */
public class GrApplerDetailRequest extends CallbackTask {
	
	public GrApplerDetailRequest(int what, CallbackTask.Listener listener) {
		super(what, listener);
	}

	public String rowGuid;
	
	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("RowGuid", rowGuid);
		
		return ApiClient.postRequest(jo, "Appler/GetGRApplerDetail");
	}

}
