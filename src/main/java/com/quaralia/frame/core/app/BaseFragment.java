/*
 * Mirrors BaseActivity inside a fragment: onCreateView inflates frm_base, builds the nav bar with
 * this fragment as listener and calls initNB last. setLayout works only after onCreateView, once
 * contentView exists. Visibility hooks and segAction are empty by default for subclasses to
 * override.
 */
package com.quaralia.frame.core.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NavBarListener;
import com.quaralia.frame.core.controls.SegActionListener;

/**
 * 框架基础 Fragment：与 BaseActivity 相同的页面结构（导航条、内容、加载遮罩、状态页）。
 * 被 show/hide 切换时（如主页页签）回调 onVisible / onInVisible。
 */
public class BaseFragment extends Fragment implements NavBarListener, SegActionListener {
    private View rootView;
    private ViewGroup contentView;
    private BaseNavigationBar nbBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_base, container, false);
        contentView = (ViewGroup) rootView.findViewById(R.id.frm_content);
        nbBar = new BaseNavigationBar(rootView.findViewById(R.id.frm_nb_root), this);
        rootView.findViewById(R.id.frm_status).setOnClickListener(v -> v.setVisibility(View.GONE));
        // Runs after nbBar exists, so overrides can already set titles or add custom views through
        // getNbBar.
        initNB();
        return rootView;
    }

    /**
     * 初始化导航条
     */
    public void initNB() {
    }

    public void setLayout(int layoutResId) {
        setLayout(LayoutInflater.from(getActivity()).inflate(layoutResId, contentView, false));
    }

    public void setLayout(View view) {
        // index 0: below the status page and the loading cover
        contentView.addView(view, 0);
        // A fragment has no findViewById of its own, so ButterKnife searches rootView, which holds
        // the nav bar and all content.
        ButterKnife.inject(this, rootView);
    }

    public View findViewById(int id) {
        // Searches the whole page, nav bar included, not only the content area.
        return rootView.findViewById(id);
    }

    public BaseNavigationBar getNbBar() {
        return nbBar;
    }

    public View getRootView() {
        return rootView;
    }

    public void showLoading() {
        rootView.findViewById(R.id.frm_loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        rootView.findViewById(R.id.frm_loading).setVisibility(View.GONE);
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
    public void onHiddenChanged(boolean hidden) {
        // Only show and hide transactions trigger this; the first add does not, so onVisible is
        // not called for the initial display.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInVisible();
        } else {
            onVisible();
        }
    }

    /**
     * 切换进可见
     */
    public void onVisible() {
    }

    /**
     * 切换到不可见
     */
    public void onInVisible() {
    }

    @Override
    public void onNBBack() {
        // Back closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onNBRight() {
    }

    @Override
    public void segAction(int index) {
    }
}
