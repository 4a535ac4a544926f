/*
 * Fetches the OU list for one lobby type, posting the caller-set lobbyType as LobbyType to
 * OUInfo/GetOUListByLobbyType on the getSmzjBaseUrl() base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class OuListByLobbyTypeRequest extends BaseTask {

	public String lobbyType;

	public OuListByLobbyTypeRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		jo.addProperty("LobbyType", lobbyType);
		return ApiClient.postRequestToUrl(jo, "OUInfo/GetOUListByLobbyType", ApiClient.getSmzjBaseUrl());
	}

}
