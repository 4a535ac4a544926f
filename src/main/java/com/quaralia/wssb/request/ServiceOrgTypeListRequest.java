/*
 * Fetches the service-organization type list by posting an empty JSON object to
 * ServiceOrg/GetServiceOrganizationTypeList on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ServiceOrgTypeListRequest extends BaseTask {

	public ServiceOrgTypeListRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
	
		return ApiClient.postRequestToUrl(jo, "ServiceOrg/GetServiceOrganizationTypeList", ApiClient.getSmzjBaseUrl());
	}

}
