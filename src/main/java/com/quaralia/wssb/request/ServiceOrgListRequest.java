/*
 * Requests one page of service organizations of a type, posting CurrentPageIndex, PageSize and
 * TypeValue from its public fields to ServiceOrg/GetServiceOrgListByTypeValue on the
 * getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ServiceOrgListRequest extends BaseTask {
	
	public ServiceOrgListRequest() {
		super();
	}

	public String currentPageIndex;
	public String pageSize;
	public String typeValue;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		jo.addProperty("TypeValue", typeValue);
		
		return ApiClient.postRequestToUrl(jo, "ServiceOrg/GetServiceOrgListByTypeValue", ApiClient.getSmzjBaseUrl());
	}

}
