package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBmdhWindowModel;

import java.util.List;

/**
 * 窗口电话列表适配器.
 */
public class BmdhWindowAdapter extends TwoLineAdapter<SMZJBmdhWindowModel> {

    /**
     * Shows WindowName and Tel for each window. The list is held by reference.
     */
    public BmdhWindowAdapter(List<SMZJBmdhWindowModel> itemList, Context context) {
        super(itemList);
    }

    @Override
    protected void bind(ViewHolder holder, SMZJBmdhWindowModel model) {
        holder.nameView.setText(model.WindowName);
        holder.timeView.setText(model.Tel);
    }
}
