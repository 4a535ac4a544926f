/*
 * Looks up one institution by its guid at Institution/GetInstitutionByInstitutionGuid on the
 * getSmzjBaseUrl server and returns the reply unchanged.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetInstitutionTask extends com.quaralia.frame.core.task.BaseTask{

    public String institutionGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("InstitutionGuid", institutionGuid);
        return ApiClient.postRequestToUrl(param, "Institution/GetInstitutionByInstitutionGuid", ApiClient.getSmzjBaseUrl());
    }
}
