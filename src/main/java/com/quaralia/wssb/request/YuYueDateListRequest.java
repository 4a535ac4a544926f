package com.quaralia.wssb.request;

import com.quaralia.frame.core.request.BaseRequest;
import com.quaralia.frame.core.request.RequestResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class YuYueDateListRequest extends BaseRequest {
	
	public YuYueDateListRequest() {
		super();
	}
	
	/**
	 * Copied into RequestResult.code on execute. It stays 0 unless the caller sets it.
	 */
	public int statusCode;
	public String showDays;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("ShowDays", showDays);
		JsonObject job = ApiClient.postRequestToUrl(jo, "Appointment/GetYuYueDateList", ApiClient.getSmzjBaseUrl());
		RequestResult res = new RequestResult();
		// The server reply goes into data unchanged, and code is not taken from it.
		res.code = statusCode;
		res.data = job;
		return res;
	}

}
