/*
 * Records a score of the caller-set scoreType for the current user by posting to Score/InsertScore
 * on the getSmzjBaseUrl() base. The user GUID is read from UserSession when execute runs.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class InsertScoreRequest extends BaseTask {

	public InsertScoreRequest() {
		super();
	}

	public String scoreType;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("ScoreType", scoreType);
		jo.addProperty("UserGuid", UserSession.getUserGuid());

		return ApiClient.postRequestToUrl(jo, "Score/InsertScore", ApiClient.getSmzjBaseUrl());
	}

}
