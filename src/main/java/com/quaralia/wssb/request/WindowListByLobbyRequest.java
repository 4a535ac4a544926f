/*
 * Fetches the window list for a lobby, posting lobbyType and qno as LobbyType and QNO through
 * postRequest to Queue/GetWindowListByLobby, with no explicit base URL.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class WindowListByLobbyRequest extends BaseTask {

	public String lobbyType;
	public String qno;

	public WindowListByLobbyRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("LobbyType", lobbyType);
		jo.addProperty("QNO", qno);
		return ApiClient.postRequest(jo, "Queue/GetWindowListByLobby");
	}

}
