/*
 * Requests the guide-service type list by posting an empty JSON object to
 * GuideService/GetGuideServiceTypes on the getSmzjBaseUrl() base; no fields need setting first.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GuideServiceTypesRequest extends BaseTask {

	public GuideServiceTypesRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		return ApiClient.postRequestToUrl(jo, "GuideService/GetGuideServiceTypes", ApiClient.getSmzjBaseUrl());
	}

}
