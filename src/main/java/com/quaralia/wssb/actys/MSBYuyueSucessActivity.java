/*
 * Confirmation screen titled as a successful submission. Its only action, the button bound to
 * goHome, closes the screen with finish.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class MSBYuyueSucessActivity extends MOABaseActivity {
    @OnClick(R.id.msb_yy_sucess_btn)
    public void goHome() {
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_yuyue_sucess_activity);
        getNbBar().setNBTitle("提交成功");
    }
    
}
