/*
 * Binds a list of SMZJFwsxListModel items to list rows, each row showing the item's TaskName in
 * one text view. getView reuses a recycled row when the list offers one, keeping the text view in
 * a holder stored as the row's tag, and alternates two background selectors by position parity.
 * The list is kept by reference, so getCount and getView read whatever the caller's list holds at
 * the time of the call.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJFwsxListModel;

import java.util.List;

/**
 * 服务事项列表适配器.
 */

public class AboutListAdapter extends BaseAdapter {
    private List<SMZJFwsxListModel> itemList;
    private Context context;

    /**
     * The caller's list is stored as given, not copied, so it must stay non-null and in step with
     * what the list view was last told.
     */
    public AboutListAdapter(List<SMZJFwsxListModel> itemList, Context context) {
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
        // The position doubles as the row id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        AboutViewHolder holder;
        // A null view means there is no recycled row to reuse, so the layout is inflated and the
        // text view is looked up once and cached in the holder.
        if (view == null) {
            holder = new AboutViewHolder();
            view = inflater.inflate(R.layout.smzj_about_listitem, null);
            holder.nameView = (TextView) view.findViewById(R.id.zcfg_name);
            view.setTag(holder);
        } else {
            holder = (AboutViewHolder) view.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            // Even positions such as 0, 2 and 4 get the first selector and odd ones the second;
            // setting it on every bind matters because a recycled row may still carry the other
            // stripe.
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        SMZJFwsxListModel model = this.itemList.get(i);
        holder.nameView.setText(model.TaskName);
        return view;
    }

    public class AboutViewHolder {
        public TextView nameView;
    }
}
