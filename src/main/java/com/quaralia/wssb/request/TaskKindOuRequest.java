/*
 * Fetches task-kind OUs for a lobby type, posting lobbyType as LobbyType through postRequest to
 * TaskKind/GetTaskKindOU, with no explicit base URL.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TaskKindOuRequest extends BaseTask {

	public String lobbyType;

	public TaskKindOuRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("LobbyType", lobbyType);
		return ApiClient.postRequest(jo, "TaskKind/GetTaskKindOU");
	}

}
