/*
 * Posts the user's guid, password and photo data to User/ChangePhoto through ApiClient.postRequest
 * and returns its reply.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class ChangePhotoTask extends com.quaralia.frame.core.task.BaseTask{

    public String userGuid;
    public String password;
    public String photo;
    public String photoName;

    @Override
    public Object execute() {

        // All four fields are sent as strings, so photo must already be text; no encoding is done
        // here.
        JsonObject param = new JsonObject();
        param.addProperty("UserGuid", userGuid);
        param.addProperty("Password", password);
        param.addProperty("Photo", photo);
        param.addProperty("PhotoName", photoName);
        return ApiClient.postRequest(param, "User/ChangePhoto");
    }
}
