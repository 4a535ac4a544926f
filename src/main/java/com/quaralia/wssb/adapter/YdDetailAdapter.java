package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJYdDetailModel;

import java.util.List;

/**
 * 引导、中介服务详情信息列表适配器.
 */
public class YdDetailAdapter extends TwoLineAdapter<SMZJYdDetailModel> {

    /**
     * Shows each info row as its Name and Value. The list is held by reference.
     */
    public YdDetailAdapter(List<SMZJYdDetailModel> itemList, Context context) {
        super(itemList);
    }

    @Override
    protected void bind(ViewHolder holder, SMZJYdDetailModel model) {
        holder.nameView.setText(model.Name);
        holder.timeView.setText(model.Value);
    }
}
