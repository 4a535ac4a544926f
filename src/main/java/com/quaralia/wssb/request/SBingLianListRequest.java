/*
 * Requests one page of SBingLian entries, posting currentPageIndex and pageSize as
 * CurrentPageIndex and PageSize to SBingLian/GetSBingLianList on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class SBingLianListRequest extends BaseTask {
	
	public SBingLianListRequest() {
		super();
	}

	public String currentPageIndex;
	public String pageSize;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		
		return ApiClient.postRequestToUrl(jo, "SBingLian/GetSBingLianList", ApiClient.getSmzjBaseUrl());
	}

}
