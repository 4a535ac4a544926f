/*
 * Requests one page of matters for a department, posting CurrentPageIndex, PageSize and DepartId
 * from its public string fields to DBService/GetMattersByDepartId on the getSmzjBaseUrl() base.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class MattersByDepartRequest extends BaseTask {
	
	public MattersByDepartRequest() {
		super();
	}

	public String currentPageIndex;
	public String pageSize;
	public String departId;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("CurrentPageIndex", currentPageIndex);
		jo.addProperty("PageSize", pageSize);
		jo.addProperty("DepartId", departId);
		
		return ApiClient.postRequestToUrl(jo, "DBService/GetMattersByDepartId", ApiClient.getSmzjBaseUrl());
	}

}
