/*
 * Fetches the task kinds for one code name, posting codeName as CodeName through postRequest to
 * TaskKind/GetTaskKindsByCodeName, with no explicit base URL.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TaskKindsByCodeNameRequest extends BaseTask {

	public String codeName;

	public TaskKindsByCodeNameRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("CodeName", codeName);
		return ApiClient.postRequest(jo, "TaskKind/GetTaskKindsByCodeName");
	}

}
