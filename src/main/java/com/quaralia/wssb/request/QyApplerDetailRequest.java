package com.quaralia.wssb.request;

import com.quaralia.frame.core.request.CallbackRequest;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Same body as GrApplerDetailRequest, but posts to Appler/GetQYApplerDetail. The what value and
 * the callback go to CallbackRequest unchanged.
 */
public class QyApplerDetailRequest extends CallbackRequest {
	
	public QyApplerDetailRequest(int what, CallbackRequest.RequestCallback paramRequestCallback) {
		super(what, paramRequestCallback);
	}

	public String rowGuid;
	
	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("RowGuid", rowGuid);
		
		return ApiClient.postRequest(jo, "Appler/GetQYApplerDetail");
	}

}
