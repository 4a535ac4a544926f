/*
 * Fetches the task list of one business by posting businessGuid as BusinessGuid to
 * SBingLian/GetTaskListByBusinessGuid on the getSmzjBaseUrl() base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TaskListByBusinessRequest extends BaseTask {
	
	public TaskListByBusinessRequest() {
		super();
	}

	public String businessGuid;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("BusinessGuid", businessGuid);
		
		return ApiClient.postRequestToUrl(jo, "SBingLian/GetTaskListByBusinessGuid", ApiClient.getSmzjBaseUrl());
	}

}
