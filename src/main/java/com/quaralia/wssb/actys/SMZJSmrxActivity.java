/*
 * Shows a phone number and text from its layout and, when the phone row is tapped, hands the
 * trimmed number to AttachHelper.showCallDialog as a one-element array.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;

public class SMZJSmrxActivity extends MOABaseActivity {
    @InjectView(R.id.smrx_phone)
    TextView tvPhone;
    @InjectView(R.id.smrx_jj)
    TextView tvJJ;

    @OnClick(R.id.smrx_phone_ll)
    public void onClickCall(View view) {
        // The number is read from the text view at tap time, so whatever the layout shows is what
        // gets passed on.
        AttachHelper.showCallDialog(this, new String[]{tvPhone.getText().toString().trim()});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_smrx_activity);
        getNbBar().nbTitle.setText("市民热线");
    }
}
