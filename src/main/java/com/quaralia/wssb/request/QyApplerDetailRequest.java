package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Same body as GrApplerDetailRequest, but posts to Appler/GetQYApplerDetail. The what value and
 * the callback go to CallbackTask unchanged.
 */
public class QyApplerDetailRequest extends CallbackTask {
	
	public QyApplerDetailRequest(int what, CallbackTask.Listener listener) {
		super(what, listener);
	}

	public String rowGuid;
	
	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("RowGuid", rowGuid);
		
		return ApiClient.postRequest(jo, "Appler/GetQYApplerDetail");
	}

}
