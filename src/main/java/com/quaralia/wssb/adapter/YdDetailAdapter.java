package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJYdDetailModel;

import java.util.List;

/**
 * 引导、中介服务详情信息列表适配器.
 */
public class YdDetailAdapter extends BaseAdapter {
    private List<SMZJYdDetailModel> itemList;
    private Context context;

    /**
     * Shows each info row as its Name and Value. The list is held by reference.
     */
    public YdDetailAdapter(List<SMZJYdDetailModel> itemList, Context context) {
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

        SMZJYdDetailModel model = this.itemList.get(i);
        holder.nameView.setText(model.Name);
        holder.timeView.setText(model.Value);
        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
