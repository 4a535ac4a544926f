/*
 * Binds DbfwSxListModel entries to rows showing mattersname, money and time_limit, one text view
 * each. Rows are recycled through a holder stored in the row's tag. Unlike the striped lists,
 * every row gets the same selector background.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.DbfwSxListModel;

import java.util.List;

/**
 * 事项列表适配器.
 */
public class DbfwSxListAdapter extends BaseAdapter {

    private List<DbfwSxListModel> sxList;
    private Context context;

    public DbfwSxListAdapter(List<DbfwSxListModel> sxList, Context context) {
        this.sxList = sxList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.sxList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.sxList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        SxViewHolder holder;
        if (view == null) {
            holder = new SxViewHolder();
            // Passing the parent with attachToRoot false keeps the layout parameters declared on
            // the row's root element while leaving it to the list view to add the row.
            view = inflater.inflate(R.layout.smzj_dbfw_sxlistitem, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.dbfw_sx_name);
            holder.moneyView = (TextView) view.findViewById(R.id.dbfw_sx_money);
            holder.timeView = (TextView) view.findViewById(R.id.dbfw_sx_time);
            view.setTag(holder);
        } else {
            holder = (SxViewHolder) view.getTag();
        }

        DbfwSxListModel model = this.sxList.get(i);
        // Set on each bind so a recycled row always ends up with this one selector.
        view.setBackgroundResource(R.drawable.smzj_item_selector);
        holder.nameView.setText(model.mattersname);
        // money and time_limit are shown exactly as stored, with no formatting or units added
        // here.
        holder.moneyView.setText(model.money);
        holder.timeView.setText(model.time_limit);

        return view;
    }

    public class SxViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView timeView;
    }
}
