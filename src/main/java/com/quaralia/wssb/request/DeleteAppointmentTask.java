/*
 * Deletes one appointment by its guid through AuditAppointment/deleteAppointment and wraps the
 * reply in a TaskResult.
 */
package com.quaralia.wssb.request;

import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class DeleteAppointmentTask extends com.quaralia.frame.core.task.BaseTask {

    public int resultCode;
    public String appointmentGuid;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        param.addProperty("AppointmentGuid", appointmentGuid);
        JsonObject result = ApiClient.postRequest(param, "AuditAppointment/deleteAppointment");
        TaskResult taskResult = new TaskResult();
        // The code is whatever the caller put in resultCode (0 if never set), not anything read
        // from the reply; data holds the raw JSON.
        taskResult.code = resultCode;
        taskResult.data = result;
        return taskResult;
    }
}
