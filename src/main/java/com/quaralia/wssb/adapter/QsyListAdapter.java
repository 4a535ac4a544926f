/*
 * Binds SMZJQsyListModel items to single-text rows showing OrgName, using the same row layout and
 * text view id as AboutListAdapter. getView recycles rows through a holder kept in the row's tag
 * and alternates two background selectors by position parity. The item list is kept by reference,
 * so the adapter reads the caller's current list on every call.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJQsyListModel;

import java.util.List;

/**
 * 机构列表适配器.
 */

public class QsyListAdapter extends BaseAdapter {
    private List<SMZJQsyListModel> itemList;
    private Context context;

    public QsyListAdapter(List<SMZJQsyListModel> itemList, Context context) {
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
        // The position doubles as the row id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        QsyViewHolder holder;
        // With no recycled row, the layout is inflated and its text view is cached in the holder
        // so later reuse skips the lookup.
        if (view == null) {
            holder = new QsyViewHolder();
            view = inflater.inflate(R.layout.smzj_about_listitem, null);
            holder.nameView = (TextView) view.findViewById(R.id.zcfg_name);
            view.setTag(holder);
        } else {
            holder = (QsyViewHolder) view.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            // Even positions get the first selector and odd ones the second; setting it every time
            // clears any stripe left on a recycled row.
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        SMZJQsyListModel model = this.itemList.get(i);
        holder.nameView.setText(model.OrgName);
        return view;
    }

    public class QsyViewHolder {
        public TextView nameView;
    }
}
