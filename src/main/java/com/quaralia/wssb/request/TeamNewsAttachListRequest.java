/*
 * Fetches the attachment list of one team-news item by posting teamNewsGuid as TeamNewsGuid to
 * TeamNews/GetTeamNewsAttachList on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class TeamNewsAttachListRequest extends BaseTask {

	public String teamNewsGuid;
	
	public TeamNewsAttachListRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("TeamNewsGuid", teamNewsGuid);
		
		return ApiClient.postRequestToUrl(jo, "TeamNews/GetTeamNewsAttachList", ApiClient.getSmzjBaseUrl());
	}

	
}
