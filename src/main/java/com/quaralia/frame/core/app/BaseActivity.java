/*
 * Every page inflates one frm_base tree in onCreate, wires the nav bar back to this activity, and
 * later inserts content into frm_content beneath the overlays. Subclasses must call super.onCreate
 * before setLayout, because contentView is null until then. The loading cover and the status page
 * are switched by visibility only, and the status page hides itself when tapped.
 */
package com.quaralia.frame.core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NavBarListener;

/**
 * 框架基础 Activity：页面顶部是导航条，setLayout 把内容放在导航条下面并注入 ButterKnife 绑定；
 * 内容之上还有加载遮罩（showLoading）和状态页（showStatus）。
 */
public class BaseActivity extends Activity implements NavBarListener {
    private View rootView;
    private ViewGroup contentView;
    private BaseNavigationBar nbBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.frm_base, null);
        contentView = (ViewGroup) rootView.findViewById(R.id.frm_content);
        // The activity is the bar's NavBarListener, so back and right taps arrive at onNBBack and
        // onNBRight below.
        nbBar = new BaseNavigationBar(rootView.findViewById(R.id.frm_nb_root), this);
        rootView.findViewById(R.id.frm_status).setOnClickListener(v -> v.setVisibility(View.GONE));
        setContentView(rootView);
    }

    public void setLayout(int layoutResId) {
        // Inflating against contentView without attaching gives the view that parent's layout
        // params before setLayout(View) inserts it.
        setLayout(getLayoutInflater().inflate(layoutResId, contentView, false));
    }

    public void setLayout(View view) {
        // index 0: below the status page and the loading cover
        contentView.addView(view, 0);
        // Injection runs after insertion so bound views in the new content can be found; each
        // further setLayout call adds another child and injects again.
        ButterKnife.inject(this);
    }

    public BaseNavigationBar getNbBar() {
        return nbBar;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        rootView.findViewById(R.id.frm_loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        rootView.findViewById(R.id.frm_loading).setVisibility(View.GONE);
    }

    public void hideProgress() {
        // Same as hideLoading; there is no separate progress view.
        hideLoading();
    }

    /**
     * 在内容上显示状态页（断网、服务器错误等），点一下状态页即隐藏，用户可重试
     */
    public void showStatus(int iconResId, String message) {
        ((ImageView) rootView.findViewById(R.id.frm_status_icon)).setImageResource(iconResId);
        ((TextView) rootView.findViewById(R.id.frm_status_text)).setText(message);
        rootView.findViewById(R.id.frm_status).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNBBack() {
        finish();
    }

    @Override
    public void onNBRight() {
    }
}
