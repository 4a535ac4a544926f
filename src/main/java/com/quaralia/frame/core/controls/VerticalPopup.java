/*
 * Fixes PopWindow to vertical layout, where each row keeps vertical centring and draws its icon
 * left of the title.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 纵向排列（图标在文字左侧）的弹出菜单
 */
public class VerticalPopup extends PopWindow {
    public VerticalPopup(Context context, View anchor, String[] titles, int[] icons, IconClickListener listener) {
        super(context, anchor, titles, icons, listener, LinearLayout.VERTICAL);
    }
}
