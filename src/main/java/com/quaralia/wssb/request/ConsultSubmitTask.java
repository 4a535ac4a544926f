/*
 * Submits a consultation question to Consult/ConsultSubmit, adding the asker's login id and user
 * guid from UserSession at execute time.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class ConsultSubmitTask extends com.quaralia.frame.core.task.BaseTask {

    public String consultType;
    public String question;
    public String taskGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ConsultType", consultType);
        param.addProperty("Question", question);
        param.addProperty("AskerLoginId", UserSession.getLoginId());
        param.addProperty("AskerUserGuid", UserSession.getUserGuid());
        // AskerUserName is always sent as an empty string and is not taken from the session.
        param.addProperty("AskerUserName", "");
        param.addProperty("TaskGuid", taskGuid);
        return ApiClient.postRequest(param, "Consult/ConsultSubmit");
    }
}
