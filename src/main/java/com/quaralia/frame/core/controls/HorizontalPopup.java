/*
 * Fixes PopWindow to horizontal layout, where each item is centred with its icon drawn above the
 * title.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向排列（图标在文字上方）的弹出菜单
 */
public class HorizontalPopup extends PopWindow {
    public HorizontalPopup(Context context, View anchor, String[] titles, int[] icons, IconClickListener listener) {
        super(context, anchor, titles, icons, listener, LinearLayout.HORIZONTAL);
    }
}
