/*
 * Requests one page of notices by posting currentPageIndex and pageSize as strings to
 * Notice/GetNoticeList on the getSmzjBaseUrl() base. Unlike the type- or OU-filtered list
 * requests, it sends no filter key.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class NoticeListRequest extends BaseTask {
	
	public NoticeListRequest() {
		super();
	}

	public String currentPageIndex;
	public String pageSize;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		
		return ApiClient.postRequestToUrl(jo, "Notice/GetNoticeList", ApiClient.getSmzjBaseUrl());
	}

}
