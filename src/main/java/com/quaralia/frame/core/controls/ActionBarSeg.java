/*
 * Builds a horizontal row of TextViews, one per title, whose selected state drives the
 * frm_seg_text colour list; the row returned by getView fits BaseNavigationBar.addNBCustomView.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * 导航条上的分段选择：每个标题一段，点击后选中该段并回调 segAction(序号)
 */
public class ActionBarSeg {
    private LinearLayout view;

    public ActionBarSeg(Context context, final SegActionListener listener, String[] titles, int itemBgResId,
            int selectedIndex) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp of side padding in pixels; at density 2.0 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setBackgroundResource(itemBgResId);
            item.setTextColor(context.getResources().getColorStateList(R.color.frm_seg_text));
            // A selectedIndex outside 0 to length-1 leaves every segment unselected at first.
            item.setSelected(i == selectedIndex);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating every child keeps exactly one segment selected; tapping the current
                    // segment still calls segAction again.
                    for (int j = 0; j < view.getChildCount(); j++) {
                        view.getChildAt(j).setSelected(j == index);
                    }
                    listener.segAction(index);
                }
            });
            view.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public View getView() {
        return view;
    }
}
