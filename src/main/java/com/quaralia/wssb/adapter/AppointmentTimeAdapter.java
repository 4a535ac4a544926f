package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.AppointmentTimeModel;

import java.util.List;

/**
 * 预约时间段列表适配器.
 */
public class AppointmentTimeAdapter extends BaseAdapter {
    private List<AppointmentTimeModel> itemList;
    private Context context;

    /**
     * Shows the slot as start-end and the places left (YuYueSum minus YiYuYueSum). The list is held by reference.
     */
    public AppointmentTimeAdapter(Context context, List<AppointmentTimeModel> itemList) {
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

        AppointmentTimeModel model = this.itemList.get(i);
        holder.nameView.setText(model.YuYueTimeStart + "-" + model.YuYueTimeEnd);
        // Same rule as the screen's click: no place left means full.
        int left = Integer.valueOf(model.YuYueSum) - Integer.valueOf(model.YiYuYueSum);
        holder.timeView.setText(left > 0 ? "剩余" + left + "个" : "已满");
        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
