package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.List;

/**
 * 名称列表适配器基类：每行为 smzj_about_listitem，只显示一个名称，带行条纹.
 * The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private List<T> itemList;
    private Context context;

    public NameListAdapter(Context context, List<T> itemList) {
        this.itemList = itemList;
        this.context = context;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.smzj_about_listitem, null);
            holder.nameView = (TextView) view.findViewById(R.id.zcfg_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        holder.nameView.setText(nameOf(this.itemList.get(i)));
        return view;
    }

    /**
     * 该行显示的名称
     */
    protected abstract String nameOf(T model);

    static class ViewHolder {
        TextView nameView;
    }
}
