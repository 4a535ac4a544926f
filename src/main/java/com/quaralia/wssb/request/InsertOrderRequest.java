/*
 * Creates an order by posting matterId, name, phone and remarks to DBService/InsertOrder on the
 * getSmzjBaseUrl() base and returning the response.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class InsertOrderRequest extends BaseTask {

	public InsertOrderRequest() {
		super();
	}

	public String matterId;
	public String name;
	public String phone;
	public String remarks;

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();

		// Only this key differs from its field name; the other three keys match their fields
		// exactly.
		jo.addProperty("matters_id", matterId);
		jo.addProperty("name", name);
		jo.addProperty("phone", phone);
		jo.addProperty("remarks", remarks);

		return ApiClient.postRequestToUrl(jo, "DBService/InsertOrder", ApiClient.getSmzjBaseUrl());
	}

}
