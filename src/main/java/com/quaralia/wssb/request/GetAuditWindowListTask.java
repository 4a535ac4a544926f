package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

/**
 * Requests one page of a lobby's windows by name. This goes to the default base URL, not the Smzj one.
 */
public class GetAuditWindowListTask extends com.quaralia.frame.core.task.BaseTask{

    public String windowName;
    public String pageIndex;
    public String pageSize;
    public String lobbyType;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("WindowName", windowName);
        param.addProperty("LobbyType", lobbyType);
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        return ApiClient.postRequest(param, "AuditWindow/GetAuditWindowList");
    }
}
