/*
 * Builds two-field rows from adapter_work_news: getView inflates it only when no view is recycled,
 * keeps the name and time TextViews in a ViewHolder tag, stripes the row and lets the subclass's
 * bind fill both fields from the item.
 */
package com.quaralia.wssb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.List;

/**
 * 两行列表适配器基类：每行为 adapter_work_news（名称、时间或值），带行条纹.
 */
public abstract class TwoLineAdapter<T> extends ItemListAdapter<T> {

    public TwoLineAdapter(List<T> itemList) {
        super(itemList);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with the parent's context, so unlike the other bases this one needs no
            // Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_work_news, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        stripe(convertView, i);

        bind(holder, itemList.get(i));
        return convertView;
    }

    /**
     * 用一行的数据填充名称和时间（或值）
     */
    protected abstract void bind(ViewHolder holder, T model);

    static class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
