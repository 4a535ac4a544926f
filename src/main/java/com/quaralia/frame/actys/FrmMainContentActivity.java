/*
 * Keeps the case list built by FrmShowCaseActivity.onCreate, then retitles the bar and removes its
 * back button, so this page offers no way back.
 */
package com.quaralia.frame.actys;

import android.os.Bundle;
import android.view.View;

/**
 * 登录（FrmLoginActivity）成功后进入的主页面：框架的案例列表，标题为首页
 */
public class FrmMainContentActivity extends FrmShowCaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("首页");
        getNbBar().nbBack.setVisibility(View.GONE);
    }
}
