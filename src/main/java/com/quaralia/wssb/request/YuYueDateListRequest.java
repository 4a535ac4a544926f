/*
 * Fetches the YuYue date list for showDays, sent as ShowDays, from Appointment/GetYuYueDateList on
 * the getSmzjBaseUrl() base. Unlike most requests here, it wraps the response in a TaskResult
 * instead of returning it bare.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class YuYueDateListRequest extends BaseTask {
	
	public YuYueDateListRequest() {
		super();
	}
	
	/**
	 * Copied into TaskResult.code on execute. It stays 0 unless the caller sets it.
	 */
	public int statusCode;
	public String showDays;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("ShowDays", showDays);
		JsonObject job = ApiClient.postRequestToUrl(jo, "Appointment/GetYuYueDateList", ApiClient.getSmzjBaseUrl());
		TaskResult res = new TaskResult();
		// The code comes from the caller's field, not from the server response.
		res.code = statusCode;
		res.data = job;
		return res;
	}

}
