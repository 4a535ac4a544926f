package com.quaralia.frame.actys;

import android.os.Bundle;
import android.view.View;

import com.quaralia.frame.core.app.BaseActivity;

/**
 * 登录（FrmLoginActivity）成功后进入的主页面
 */
public class FrmMainContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("首页");
        getNbBar().nbBack.setVisibility(View.GONE);
    }
}
