/*
 * Builds its LinearLayout of TextView items in the constructor, in the given orientation, then
 * sizes the popup to wrap its content; show() drops it below the anchor saved at construction.
 * Each item captures its own index, and a tap dismisses the popup before the listener runs.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * 弹出菜单：在锚点视图下方列出带图标的条目，点击条目后关闭并回调 iconClick(序号)。
 * 图标为 0 的条目只显示文字。
 */
public class PopWindow extends PopupWindow {
    private View anchor;

    public PopWindow(Context context, View anchor, String[] titles, int[] icons, final IconClickListener listener,
            int orientation) {
        super(context);
        this.anchor = anchor;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(orientation);
        // At density 2.0 the 12 dp padding is 24 px on each side, and the icon-to-text spacing is
        // half that, 12 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int which = i;
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setTextColor(context.getResources().getColor(R.color.frm_nb_text));
            // Vertical rows keep this; the horizontal branch replaces it with full centring.
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablePadding(padding / 2);
            // A shorter icons array is padded with 0: titles {A, B, C} with icons {x} give icons
            // x, 0, 0.
            int icon = i < icons.length ? icons[i] : 0;
            if (orientation == LinearLayout.HORIZONTAL) {
                item.setGravity(Gravity.CENTER);
                item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            } else {
                item.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.iconClick(which);
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.frm_popup_bg)));
        // Focus lets the popup receive the back key, and together with the background and outside
        // touchability, a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
