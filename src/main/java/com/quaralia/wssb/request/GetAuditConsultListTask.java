/*
 * Fetches one page of the current user's consultations from Consult/GetAuditConsultList, filtered
 * by type and question text.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

public class GetAuditConsultListTask extends com.quaralia.frame.core.task.BaseTask{

    public String consultType;
    public String question;
    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("ConsultType", consultType);
        param.addProperty("UserGuid", UserSession.getUserGuid());
        // This key is all upper case, unlike the others, so renaming it to match them would change
        // what the server receives.
        param.addProperty("QUESTION", question);
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        return ApiClient.postRequest(param, "Consult/GetAuditConsultList");
    }
}
