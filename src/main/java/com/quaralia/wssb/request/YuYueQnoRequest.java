/*
 * Requests a YuYue QNO through postRequest to AuditAppointment/GetYuYueQNO, with no explicit base
 * URL. The body carries the task, date, start and end times and applicant details from the public
 * fields, plus the user GUID from UserSession.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class YuYueQnoRequest extends BaseTask {
	
	public String taskGuid;
	public String yuYueDate;
	
	public String userName;
	public String mobile;
	public String identityCardId;
	
	public String yuYueTimeStart;
	public String yuYueTimeEnd;

	public YuYueQnoRequest() {
		super();
	}

	@Override
	public Object execute() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty("TaskGuid", taskGuid);
		jo.addProperty("YuYueDate", yuYueDate);
		// UserGuid is not a field; it is read when execute runs, so it reflects whatever
		// UserSession holds at that moment.
		jo.addProperty("UserGuid", UserSession.getUserGuid());
		jo.addProperty("UserName", userName);
		jo.addProperty("Mobile", mobile);
		jo.addProperty("IdentityCardID", identityCardId);
		jo.addProperty("YuYueTimeStart", yuYueTimeStart);
		jo.addProperty("YuYueTimeEnd", yuYueTimeEnd);
	
		return ApiClient.postRequest(jo, "AuditAppointment/GetYuYueQNO");
	}

}
