/*
 * Collects item titles, an optional cancel title and a listener through setters, and builds the
 * whole view tree only inside show(), so every setter must run before show(). Each item row is a
 * TextView created in code and stacked into the layout's item container. The canceled flag is
 * shared by the row handlers and isCanceled(). The window is made transparent, bottom-aligned and
 * full-width after the content view is set, and only then is the dialog shown.
 */
package com.quaralia.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单。条目按添加顺序排列，点击第 i 个条目（从 0 起）时关闭菜单并回调 onItemClick(i)；
 * 取消按钮、返回键或点击外部关闭时 isCanceled() 为 true。
 */
public class ActionSheetDialog extends Dialog {
    /**
     * Titles in the order addItems received them; a title's list position is the index passed to
     * the listener.
     */
    private List<String> items = new ArrayList<String>();
    private String cancelTitle;
    private OnItemClickListener listener;
    /**
     * Starts true and is set false only by a row click, so every other way of closing leaves it
     * true.
     */
    private boolean canceled = true;

    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetStyleIOS7);
    }

    public void setCancelButtonTitle(String title) {
        cancelTitle = title;
    }

    public void addItems(String... titles) {
        for (String title : titles) {
            items.add(title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void show() {
        View content = getLayoutInflater().inflate(R.layout.frm_actionsheet, null);
        LinearLayout itemsView = (LinearLayout) content.findViewById(R.id.frm_sheet_items);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(17);
            item.setTextColor(getContext().getResources().getColor(R.color.frm_sheet_text));
            item.setBackgroundColor(getContext().getResources().getColor(R.color.frm_sheet_bg));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss() so anything reacting to the dismissal already sees
                    // isCanceled() as false.
                    canceled = false;
                    dismiss();
                    listener.onItemClick(index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * getContext().getResources().getDisplayMetrics().density));
            // Every row after the first sits 1 px below the previous one, leaving a thin gap
            // between rows.
            lp.topMargin = i == 0 ? 0 : 1;
            itemsView.addView(item, lp);
        }
        if (cancelTitle != null) {
            TextView cancel = (TextView) content.findViewById(R.id.frm_sheet_cancel);
            cancel.setText(cancelTitle);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog.cancel() closes the sheet without touching the flag, so isCanceled()
                    // stays true.
                    cancel();
                }
            });
        }
        setContentView(content);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
