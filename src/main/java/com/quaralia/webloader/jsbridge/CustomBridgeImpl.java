/*
 * Sample custom bridge API that shows the JSON parameters it received as a toast and then reports
 * success to the page through the callback.
 */
package com.quaralia.webloader.jsbridge;

import android.webkit.WebView;

import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;

import org.json.JSONObject;

public class CustomBridgeImpl implements IBridge {
    public static void testMyAPI(final MOABaseFragment fragment, WebView wv, final JSONObject param,
                                 final Callback callback) {
        // run on the UI thread via the web view
        wv.post(new Runnable() {
            @Override
            public void run() {
                String data = param.toString();
                ToastUtil.show(fragment.getActivity(), data);
                // With a null callback the toast is the only effect, and an exception from the
                // callback is only logged.
                if (callback != null) {
                    try {
                        callback.apply(JSBridge.getSuccessJSONObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

}
