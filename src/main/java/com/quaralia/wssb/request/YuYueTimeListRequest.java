/*
 * Fetches the YuYue time list for one task and date by posting TaskGuid and YuYueDate to
 * Appointment/GetYuYueTimeList on the getSmzjBaseUrl() base. The response is returned inside a
 * TaskResult.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class YuYueTimeListRequest extends BaseTask {
	
	public YuYueTimeListRequest() {
		super();
	}
	
	/**
	 * Copied into TaskResult.code on execute. It is 0 unless the caller sets it.
	 */
	public int statusCode;
	public String taskGuid;
	public String yuYueDate;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("TaskGuid", taskGuid);
		jo.addProperty("YuYueDate", yuYueDate);
		JsonObject job = ApiClient.postRequestToUrl(jo, "Appointment/GetYuYueTimeList", ApiClient.getSmzjBaseUrl());
		TaskResult res = new TaskResult();
		res.code = statusCode;
		// data holds the raw JsonObject from ApiClient; nothing is parsed or checked here.
		res.data = job;
		return res;
	}

}
