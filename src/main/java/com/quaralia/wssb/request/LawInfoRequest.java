/*
 * Fetches a single law by posting lawGuid as LawGuid to Law/GetLawInfoByLawGuid on the
 * getSmzjBaseUrl() base; if lawGuid is unset, LawGuid goes out as null.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class LawInfoRequest extends BaseTask {

	public String lawGuid;
	
	public LawInfoRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("LawGuid", lawGuid);
		
		return ApiClient.postRequestToUrl(jo, "Law/GetLawInfoByLawGuid", ApiClient.getSmzjBaseUrl());
	}

}
