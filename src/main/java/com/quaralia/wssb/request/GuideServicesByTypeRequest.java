/*
 * Requests one page of guide services for a type, posting CurrentPageIndex, PageSize and TypeValue
 * to GuideService/GetGuideServicesByTypeValue on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GuideServicesByTypeRequest extends BaseTask {
	
	public GuideServicesByTypeRequest() {
		super();
	}

	/**
	 * Sent as strings exactly as set; Gson's addProperty writes any field left unset as JSON null.
	 */
	public String currentPageIndex;
	public String pageSize;
	public String typeValue;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		jo.addProperty("TypeValue", typeValue);
		
		return ApiClient.postRequestToUrl(jo, "GuideService/GetGuideServicesByTypeValue", ApiClient.getSmzjBaseUrl());
	}

}
