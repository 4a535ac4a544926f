/*
 * Fetches the wait count by lobby by posting an empty JSON object through postRequest to
 * Queue/GetWaitCountbyLobby, without an explicit base URL.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class WaitCountByLobbyRequest extends BaseTask {

	public WaitCountByLobbyRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		return ApiClient.postRequest(jo, "Queue/GetWaitCountbyLobby");
	}

}
