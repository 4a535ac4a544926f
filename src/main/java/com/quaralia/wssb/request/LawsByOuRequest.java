/*
 * Requests one page of laws for an OU value, posting currentPageIndex, pageSize and ouValue as
 * CurrentPageIndex, PageSize and OUValue to Law/GetLawsByOUValue on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class LawsByOuRequest extends BaseTask {
	
	public LawsByOuRequest() {
		super();
	}

	public String currentPageIndex;
	public String pageSize;
	public String ouValue;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		jo.addProperty("OUValue", ouValue);
		
		return ApiClient.postRequestToUrl(jo, "Law/GetLawsByOUValue", ApiClient.getSmzjBaseUrl());
	}

}
