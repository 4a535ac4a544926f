/*
 * Base for the row adapters: it answers count, item and id from a shared list, and subclasses
 * build each row's view and pass it to stripe.
 */
package com.quaralia.wssb.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.quaralia.frame.R;

import java.util.List;

/**
 * 列表适配器基类：持有各行的数据，并给行加条纹.
 * The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected List<T> itemList;

    public ItemListAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when rows before it are added or
        // removed.
        return i;
    }

    /**
     * 行条纹：偶数行与奇数行用不同的背景
     */
    protected static void stripe(View view, int position) {
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }
    }
}
