/*
 * Sends a project's applicant and contact details to AuditProject/BeforeSubmitProject and returns
 * whatever ApiClient.postRequest gives back. Callers fill the public fields before the task runs,
 * and each field is copied under its own capitalised key.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class BeforeSubmitProjectTask extends com.quaralia.frame.core.task.CallbackTask{

    public String projectGuid;
    public String applerType;
    public String applerUserGuid;
    public String userGuid;
    public String applerName;
    public String contactPerson;
    public String contactPhone;
    public String certNum;
    public String address;
    public String remark;


    /**
     * The request id and listener are handed to CallbackTask unchanged.
     */
    public BeforeSubmitProjectTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    @Override
    public Object execute() {

        // Gson stores a field left null as JSON null, so every key is in the body even when its
        // field is unset.
        JsonObject param = new JsonObject();
        param.addProperty("ProjectGuid", projectGuid);
        param.addProperty("ApplerType", applerType);
        param.addProperty("ApplerUserGuid", applerUserGuid);
        param.addProperty("UserGuid", userGuid);
        param.addProperty("ApplerName", applerName);
        param.addProperty("ContactPerson", contactPerson);
        param.addProperty("ContactPhone", contactPhone);
        param.addProperty("CertNum", certNum);
        param.addProperty("Address", address);
        param.addProperty("Remark", remark);
        return ApiClient.postRequest(param, "AuditProject/BeforeSubmitProject");
    }
}
