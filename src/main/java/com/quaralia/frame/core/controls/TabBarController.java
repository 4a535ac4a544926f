/*
 * Binds tab models to child views that already exist in the bar: build() styles the bar and each
 * child once and attaches click handlers, and setCurrentIndex later switches selection and icons.
 * The colours are read only in build(), so setBarColor and setItemColor must come first; the
 * listener is read at click time.
 */
package com.quaralia.frame.core.controls;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.model.TabModel;

/**
 * 底部页签栏：bar 中第 i 个子视图（frm_tabitem）显示第 i 个 TabModel 的图标和标题，
 * 点击时回调 tabbarItemClickListener(i)。页面的切换由监听者完成。
 */
public class TabBarController {
    private LinearLayout bar;
    private TabModel[] tabModels;
    /**
     * Both colours stay 0, fully transparent, if never set.
     */
    private int barColor;
    private int itemColor;
    private OnTabbarItemClickListener listener;

    public TabBarController(LinearLayout bar, TabModel[] tabModels) {
        this.bar = bar;
        this.tabModels = tabModels;
    }

    public void setBarColor(int color) {
        barColor = color;
    }

    public void setItemColor(int color) {
        itemColor = color;
    }

    public void setOnTabbarItemClickListener(OnTabbarItemClickListener listener) {
        this.listener = listener;
    }

    public void build() {
        bar.setBackgroundColor(barColor);
        for (int i = 0; i < tabModels.length; i++) {
            final int index = i;
            // The bar needs at least as many children as there are models; extra children are left
            // untouched.
            View item = bar.getChildAt(i);
            // the item colour lies under the item's own (state) background
            Drawable background = item.getBackground();
            // Detaching the old drawable first frees it from the item before it is reused as the
            // top layer.
            item.setBackground(null);
            item.setBackground(new LayerDrawable(new Drawable[] {new ColorDrawable(itemColor), background}));
            ((ImageView) item.findViewById(R.id.ivTabIcon)).setImageResource(tabModels[i].icon);
            ((TextView) item.findViewById(R.id.tvTabTitle)).setText(tabModels[i].title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.tabbarItemClickListener(index);
                }
            });
        }
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < tabModels.length; i++) {
            View item = bar.getChildAt(i);
            // Selection and icon change together; an index outside the models leaves every tab
            // unselected with its normal icon.
            item.setSelected(i == index);
            ((ImageView) item.findViewById(R.id.ivTabIcon))
                    .setImageResource(i == index ? tabModels[i].selectedIcon : tabModels[i].icon);
        }
    }

    /**
     * 页签角标，空文字时隐藏
     */
    public void setTips(int index, String text) {
        TextView tips = (TextView) bar.getChildAt(index).findViewById(R.id.tvTabTips);
        tips.setText(text);
        // Null and empty text both hide the badge.
        tips.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface OnTabbarItemClickListener {
        void tabbarItemClickListener(int index);
    }
}
