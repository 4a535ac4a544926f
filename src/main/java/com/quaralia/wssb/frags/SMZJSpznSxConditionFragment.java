/*
 * Renders the CONDITION HTML string from the UserArea of the JSON 'detail' argument in a WebView.
 * setContent runs only after the layout is set and the WebView has been found.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SMZJSpznSxConditionFragment extends MOABaseFragment {

    private WebView wv;
    private String detail = "";

    private void setContent() {
        JsonObject obj = new JsonParser().parse(detail).getAsJsonObject();
        JsonObject o = obj.get("UserArea").getAsJsonObject();
        String c = o.get("CONDITION").getAsString();
        // A null base URL loads the HTML as standalone content, declared as UTF-8 text/html with
        // no history URL.
        wv.loadDataWithBaseURL(null, c, "text/html", "utf-8", null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.smzj_spzn_sxconditionfragment);
        getNbBar().hide();
        Bundle bundle = getArguments();
        detail = bundle.getString("detail");
        wv = (WebView) findViewById(R.id.sx_condition_wv);
        setContent();
    }
}
