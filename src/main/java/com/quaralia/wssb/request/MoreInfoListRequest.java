/*
 * Fetches the more-info list by posting an empty JSON object to MoreInfo/GetMoreInfoList on the
 * getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class MoreInfoListRequest extends BaseTask {

	public MoreInfoListRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		return ApiClient.postRequestToUrl(jo, "MoreInfo/GetMoreInfoList", ApiClient.getSmzjBaseUrl());
	}

}
