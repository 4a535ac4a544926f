/*
 * Fetches the institution list by posting an empty JSON object to Institution/GetInstitutionList
 * on the getSmzjBaseUrl() base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class InstitutionListRequest extends BaseTask {

	public InstitutionListRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		return ApiClient.postRequestToUrl(jo, "Institution/GetInstitutionList", ApiClient.getSmzjBaseUrl());
	}

}
