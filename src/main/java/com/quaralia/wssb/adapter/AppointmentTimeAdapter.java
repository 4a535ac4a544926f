package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.AppointmentTimeModel;

import java.util.List;

/**
 * 预约时间段列表适配器.
 */
public class AppointmentTimeAdapter extends TwoLineAdapter<AppointmentTimeModel> {

    /**
     * Shows the slot as start-end and the places left (YuYueSum minus YiYuYueSum). The list is held by reference.
     */
    public AppointmentTimeAdapter(Context context, List<AppointmentTimeModel> itemList) {
        super(itemList);
    }

    @Override
    protected void bind(ViewHolder holder, AppointmentTimeModel model) {
        holder.nameView.setText(model.YuYueTimeStart + "-" + model.YuYueTimeEnd);
        // Same rule as the screen's click: no place left means full.
        int left = Integer.valueOf(model.YuYueSum) - Integer.valueOf(model.YiYuYueSum);
        holder.timeView.setText(left > 0 ? "剩余" + left + "个" : "已满");
    }
}
