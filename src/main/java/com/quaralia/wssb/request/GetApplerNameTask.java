/*
 * Fetches applicant names from Appler/getApplerName for a user and an applicant type.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetApplerNameTask extends com.quaralia.frame.core.task.CallbackTask {

    public String applerType;
    public String userGuid;

    public GetApplerNameTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // Only the exact literal in the code maps to INDIVIDUAL and any other text becomes
        // COMPANY; a null applerType throws NullPointerException.
        param.addProperty("Type", applerType.equals("个人") ? "INDIVIDUAL" : "COMPANY");
        param.addProperty("UserGuid", userGuid);
        return ApiClient.postRequest(param, "Appler/getApplerName");
    }
}
