/*
 * Hosts one case fragment chosen at run time: it puts an empty container with a generated id under
 * the nav bar through setLayout, then reflectively creates the class named in the intent and adds
 * it to that container.
 */
package com.quaralia.frame.actys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 显示一个案例：extra "fragment" 为案例 Fragment 的类名，标题取 extra "viewtitle"。
 * 类不能加载时显示“该案例暂不可用”。
 */
public class FrmCaseContentActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The generated id is how the fragment transaction finds the container.
        container.setId(View.generateViewId());
        setLayout(container);
        Fragment fragment;
        try {
            // A missing extra, an unknown class, a class without a public no-argument constructor,
            // or a class that is not a Fragment all end in the catch.
            fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
        } catch (Exception e) {
            showStatus(0, "该案例暂不可用");
            return;
        }
        getFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }
}
