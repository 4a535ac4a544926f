/*
 * Shows a bundled HTML disclaimer in a WebView and leads on to the order form. Script in the page
 * can reach the call method through the "android" object to open a call dialog for a number.
 * onClickMZ forwards the mattersid and mattersname extras to SMZJDbfwAddActivity with request code
 * 1. When that form returns RESULT_OK, onActivityResult closes this screen too.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;

public class SMZJDbfwDisclaimerActivity extends MOABaseActivity
{
    @InjectView(R.id.smzj_dbfw_mzwv)
    WebView wv;
    Handler mHandler = new Handler();

    @JavascriptInterface
    public void call(final String phone)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                AttachHelper.showCallDialog(SMZJDbfwDisclaimerActivity.this, new String[] { phone });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in onClickMZ, code 1, ends this screen on success. If the form
        // is backed out of, the disclaimer stays shown.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
            finish();
        }
    }

    @OnClick(R.id.smzj_dbfw_mz)
    public void onClickMZ(View view)
    {
        Intent intent = new Intent(this, SMZJDbfwAddActivity.class);
        intent.putExtra("mattersid", getIntent().getStringExtra("mattersid"));
        intent.putExtra("mattersname", getIntent().getStringExtra("mattersname"));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_dbfw_disclaimeractivity);
        getNbBar().setNBTitle("免责申明");
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.loadUrl("file:///android_asset/smzj_mzsm.html");
        wv.addJavascriptInterface(this, "android");
    }
}
