/*
 * Fetches one notice by posting the caller-set noticeGuid as NoticeGuid to
 * Notice/GetNoticeByNoticeGuid on the getSmzjBaseUrl() base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class NoticeDetailRequest extends BaseTask {

	public String noticeGuid;
	
	public NoticeDetailRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("NoticeGuid", noticeGuid);
		
		return ApiClient.postRequestToUrl(jo, "Notice/GetNoticeByNoticeGuid", ApiClient.getSmzjBaseUrl());
	}

	
}
