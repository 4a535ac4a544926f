/*
 * Inflating with this view as root attaches the frm_list_foot content directly as children of this
 * LinearLayout.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quaralia.frame.R;

/**
 * 列表底部的“正在加载”视图，有下一页时加为 footer
 */
public class ListFootLoadView extends LinearLayout {
    public ListFootLoadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.frm_list_foot, this);
    }
}
