/*
 * Shows each guide item as a record row with TaskName as title and OUName as the sub line; date,
 * status and action are not set here.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJSpznTaskListModel;

import java.util.List;

/**
 * 审批指南事项列表适配器.
 */
public class SpznTaskAdapter extends RecordListAdapter<SMZJSpznTaskListModel> {

    /**
     * Rows show the item name and its department.
     */
    public SpznTaskAdapter(List<SMZJSpznTaskListModel> itemList, Context context) {
        super(context, itemList);
    }

    @Override
    protected void bind(RecordViewHolder holder, SMZJSpznTaskListModel model, int position) {
        // No numbering here, so position goes unused.
        holder.titleView.setText(model.TaskName);
        holder.subView.setText(model.OUName);
    }
}
