/*
 * Wraps an existing nav-bar view: the constructor looks up the child views once, keeps them in
 * public fields for direct changes, and routes taps to the page's NavBarListener. The back image
 * calls onNBBack, while the right image and right text share one handler, so either calls
 * onNBRight.
 */
package com.quaralia.frame.core.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NavBarListener;

/**
 * 导航条：返回按钮、标题、右侧图片按钮和文字按钮。按钮的点击交给所属页面的 onNBBack / onNBRight。
 */
public class BaseNavigationBar {
    public View root;
    public TextView nbTitle;
    public ImageView nbBack;
    public ImageView nbRight;
    public TextView nbRightText;
    /**
     * Private; only addNBCustomView fills it.
     */
    private ViewGroup nbCustom;

    public BaseNavigationBar(View root, final NavBarListener listener) {
        this.root = root;
        nbTitle = (TextView) root.findViewById(R.id.frm_nb_title);
        nbBack = (ImageView) root.findViewById(R.id.frm_nb_back);
        nbRight = (ImageView) root.findViewById(R.id.frm_nb_right);
        nbRightText = (TextView) root.findViewById(R.id.frm_nb_right_text);
        nbCustom = (ViewGroup) root.findViewById(R.id.frm_nb_custom);
        nbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNBBack();
            }
        });
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNBRight();
            }
        };
        nbRight.setOnClickListener(rightListener);
        nbRightText.setOnClickListener(rightListener);
    }

    public void setNBTitle(String title) {
        nbTitle.setText(title);
    }

    public void hide() {
        // Hides the whole bar, back and right buttons included.
        root.setVisibility(View.GONE);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    /**
     * 用自定义视图（如分段选择）代替标题
     */
    public void addNBCustomView(View view) {
        // Each call adds another child to the container; the title stays hidden until code makes
        // nbTitle visible again.
        nbTitle.setVisibility(View.GONE);
        nbCustom.addView(view);
        nbCustom.setVisibility(View.VISIBLE);
    }

    public void setNBBackground(int resId) {
        root.setBackgroundResource(resId);
    }
}
