/*
 * Submits one online material by posting onlineMaterialGuid through postRequest to
 * Material/MaterialSubmit, with no explicit base URL. The JSON key keeps the field's lower-case
 * spelling, and the what code and listener pass unchanged to CallbackTask.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class MaterialSubmitRequest extends CallbackTask {
	
	
	public MaterialSubmitRequest(int what, CallbackTask.Listener listener) {
		super(what, listener);
	}

	public String onlineMaterialGuid;
	
	
	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		jo.addProperty("onlineMaterialGuid", onlineMaterialGuid);

		return ApiClient.postRequest(jo, "Material/MaterialSubmit");
	}

}
