/*
 * Builds the five-field record rows: getView inflates wssb_item_record only when no view is
 * recycled, caches its five TextViews in a RecordViewHolder tag, stripes the row and hands the
 * holder, the item and its position to the subclass's bind. Subclasses fill only the fields they
 * need.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.List;

/**
 * 记录列表适配器基类：每行为 wssb_item_record（标题、副标题、日期、状态、操作），带行条纹.
 */
public abstract class RecordListAdapter<T> extends ItemListAdapter<T> {

    protected Context context;

    public RecordListAdapter(Context context, List<T> itemList) {
        super(itemList);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecordViewHolder holder;
        if (view == null) {
            holder = new RecordViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.wssb_item_record, null);
            holder.titleView = (TextView) view.findViewById(R.id.wssb_item_title);
            holder.subView = (TextView) view.findViewById(R.id.wssb_item_sub);
            holder.dateView = (TextView) view.findViewById(R.id.wssb_item_date);
            holder.statusView = (TextView) view.findViewById(R.id.wssb_item_status);
            holder.actionView = (TextView) view.findViewById(R.id.wssb_item_action);
            view.setTag(holder);
        } else {
            holder = (RecordViewHolder) view.getTag();
        }

        // Set on each call, since a recycled row may carry the other stripe.
        stripe(view, position);

        // The position is passed along so bind can number rows from it, as the material lists do.
        bind(holder, this.itemList.get(position), position);
        return view;
    }

    /**
     * 用一行的数据填充该行的视图
     */
    protected abstract void bind(RecordViewHolder holder, T model, int position);

    static class RecordViewHolder {
        TextView titleView, subView, dateView, statusView, actionView;
    }
}
