/*
 * Fetches one service organization by posting serviceOrganizationGuid as ServiceOrganizationGuid
 * to ServiceOrg/GetServiceOrganizationInfoByServiceOrganizationGuid on the getSmzjBaseUrl() base
 * and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ServiceOrgDetailRequest extends BaseTask {

	public String serviceOrganizationGuid;
	
	public ServiceOrgDetailRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("ServiceOrganizationGuid", serviceOrganizationGuid);
		
		return ApiClient.postRequestToUrl(jo, "ServiceOrg/GetServiceOrganizationInfoByServiceOrganizationGuid", ApiClient.getSmzjBaseUrl());
	}

	
}
