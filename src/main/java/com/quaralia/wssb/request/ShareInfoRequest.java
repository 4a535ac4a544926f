/*
 * Fetches share info by posting an empty JSON object to Share/ShareInfo on the getSmzjBaseUrl()
 * base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ShareInfoRequest extends BaseTask {

	public ShareInfoRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		return ApiClient.postRequestToUrl(jo, "Share/ShareInfo", ApiClient.getSmzjBaseUrl());
	}

}
