package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJBmdhWindowModel;

import java.util.List;

/**
 * 窗口电话列表适配器.
 */
public class BmdhWindowAdapter extends BaseAdapter {
    private List<SMZJBmdhWindowModel> itemList;
    private Context context;

    /**
     * Shows WindowName and Tel for each window. The list is held by reference.
     */
    public BmdhWindowAdapter(List<SMZJBmdhWindowModel> itemList, Context context) {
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
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_work_news, null);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.timeView = (TextView) view.findViewById(R.id.time);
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

        SMZJBmdhWindowModel model = this.itemList.get(i);
        holder.nameView.setText(model.WindowName);
        holder.timeView.setText(model.Tel);
        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
