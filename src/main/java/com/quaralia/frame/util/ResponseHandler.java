/*
 * Dispatches one JSON response to caller-supplied callbacks, falling back to built-in UI when a
 * callback is null. A null response is treated as no network, ReturnInfo.Code "0" as a status
 * failure, and Code "1" leads on to the BusinessInfo block, whose own Code separates success from
 * business failure. Construct it with all parts, then call handleResponse.
 */
package com.quaralia.frame.util;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.theme.ThemeManager;
import com.google.gson.JsonObject;

public class ResponseHandler {

    BaseActivity activity;
    JsonObject json;
    SuccessCallback successCallback;
    BusinessFailureCallback failureCallback;
    EmptyCallback emptyCallback;
    StatusFailureCallback statusCallback;

    public ResponseHandler(BaseActivity activity, JsonObject json, SuccessCallback successCallback, BusinessFailureCallback failureCallback, EmptyCallback emptyCallback, StatusFailureCallback statusCallback) {
        this.activity = activity;
        this.json = json;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.emptyCallback = emptyCallback;
        this.statusCallback = statusCallback;
    }

    public void handleResponse() {
        // A null json shows the wifi icon with the no-network text, unless emptyCallback is given.
        if (json == null) {
            if (emptyCallback == null) {
                activity.showStatus(ThemeManager.getWifiIcon(), ThemeManager.getNoNetworkMessage());
            } else {
                emptyCallback.deal();
            }
        } else {
            JsonObject returnInfo = json.get("ReturnInfo").getAsJsonObject();
            String statusCode = returnInfo.get("Code").getAsString();
            // Codes are compared as strings; any Code other than "0" or "1" falls through with no
            // callback run and nothing shown.
            if (statusCode.equals("0")) {
                String message = returnInfo.get("Description").getAsString();
                if (statusCallback == null) {
                    activity.showStatus(ThemeManager.getServerIcon(), message);
                } else {
                    statusCallback.deal(message);
                }
            } else if (statusCode.equals("1")) {
                JsonObject businessInfo = json.getAsJsonObject("BusinessInfo");
                String businessCode = businessInfo.get("Code").getAsString();
                // A null successCallback makes success silent; business Codes other than "1" and
                // "0" are ignored as well.
                if (businessCode.equals("1")) {
                    if (successCallback != null) {
                        successCallback.deal();
                    }
                } else if (businessCode.equals("0")) {
                    String message = businessInfo.get("Description").getAsString();
                    if (failureCallback == null) {
                        // Without failureCallback, the business failure text is only toasted,
                        // unlike the status failure, which goes through activity.showStatus with
                        // the server icon.
                        showMessage(message);
                    } else {
                        failureCallback.deal(message);
                    }
                }
            }
        }
    }

    public void showMessage(String msg) {
        ToastUtil.show(activity, msg);
    }

    public interface SuccessCallback {
        abstract void deal();
    }

    public interface BusinessFailureCallback {
        abstract void deal(String message);
    }

    public interface EmptyCallback {
        abstract void deal();
    }

    public interface StatusFailureCallback {
        abstract void deal(String message);
    }
}
