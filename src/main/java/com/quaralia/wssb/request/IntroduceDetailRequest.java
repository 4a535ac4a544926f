/*
 * Fetches one introduce record by posting the caller-set introduceGuid as IntroduceGuid to
 * Introduce/GetIntroduceByIntroduceGuid on the getSmzjBaseUrl() base and returning the response
 * unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class IntroduceDetailRequest extends BaseTask {


	public String introduceGuid;
	
	public IntroduceDetailRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("IntroduceGuid", introduceGuid);

		return ApiClient.postRequestToUrl(jo, "Introduce/GetIntroduceByIntroduceGuid", ApiClient.getSmzjBaseUrl());
	}

}
