/*
 * Confirms a submission. The success button and the navigation bar's back action both set
 * RESULT_OK and finish, so the caller sees success either way.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class SMZJSpznSXApplyOKActivity extends MOABaseActivity {

    @OnClick(R.id.msb_shenbao_sucess_btn)
    public void onClick() {
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_sxapplyokactivity);
        getNbBar().setNBTitle("提交成功");
    }

    @Override
    public void onNBBack() {
        onClick();
    }

}
