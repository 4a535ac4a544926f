/*
 * Fetches one guide-service record: execute sends the caller-set guideServiceGuid as
 * GuideServiceGuid to GuideService/GetGuideServiceInfoByGuideServiceGuid on the getSmzjBaseUrl()
 * base and returns the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GuideServiceDetailRequest extends BaseTask {

	public String guideServiceGuid;
	
	public GuideServiceDetailRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("GuideServiceGuid", guideServiceGuid);
		
		return ApiClient.postRequestToUrl(jo, "GuideService/GetGuideServiceInfoByGuideServiceGuid", ApiClient.getSmzjBaseUrl());
	}

	
}
