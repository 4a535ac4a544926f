/*
 * Fetches the law OU list by posting an empty JSON body to Law/GetLawOUs on the getSmzjBaseUrl()
 * base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class LawOusRequest extends BaseTask {

	public LawOusRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		return ApiClient.postRequestToUrl(jo, "Law/GetLawOUs", ApiClient.getSmzjBaseUrl());
	}

}
