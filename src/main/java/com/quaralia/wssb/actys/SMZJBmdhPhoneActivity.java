/*
 * Shows a window's name and its phone numbers, taken from the launching intent, and offers a call
 * when a number's row is tapped. onClickCall reads the number from the tapped row and hands it to
 * AttachHelper.showCallDialog as a one-element array.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;

public class SMZJBmdhPhoneActivity extends MOABaseActivity {
    @InjectView(R.id.bmdh_ckname)
    TextView tvName;
    @InjectView(R.id.bmdh_bmdh)
    TextView tvBmdh;
    @InjectView(R.id.bmdh_ckdh)
    TextView tvCkdh;
    @InjectView(R.id.bmdh_tsdh)
    TextView tvTsdh;

    @OnClick({R.id.bmdh_bmdh_ll, R.id.bmdh_ckdh_ll, R.id.bmdh_tsdh_ll})
    public void onClickCall(View view) {
        // The phone number is shown in the second child of the clicked row
        LinearLayout parent = (LinearLayout) view;
        // This depends on the layout: each of the three rows must be a LinearLayout whose child at
        // index 1 is a TextView, or the casts fail.
        TextView child = (TextView) parent.getChildAt(1);
        // A row whose number is empty or only whitespace does nothing when tapped. For example, "
        // " trims to length 0.
        if (child.getText().toString().trim().length() > 0) {
            AttachHelper.showCallDialog(SMZJBmdhPhoneActivity.this, new String[]{child.getText().toString().trim()});
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bmdh_phoneactivity);
        getNbBar().nbTitle.setText("窗口电话");
        tvName.setText(getIntent().getStringExtra("WindowName"));
        tvBmdh.setText(getIntent().getStringExtra("bmdh"));
        tvCkdh.setText(getIntent().getStringExtra("ckdh"));
        // This label always gets a fixed number, not a value from the intent.
        tvTsdh.setText("55500100");
    }
}
