package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBsjdApplyListModel;

import java.util.List;

/**
 * 办事进度（办件）列表适配器.
 */
public class BsjdApplyAdapter extends RecordListAdapter<SMZJBsjdApplyListModel> {

    /**
     * Rows show the item name, the applicant, the apply date and the status text.
     */
    public BsjdApplyAdapter(List<SMZJBsjdApplyListModel> itemList, Context context) {
        super(context, itemList);
    }

    @Override
    protected void bind(RecordViewHolder holder, SMZJBsjdApplyListModel model, int position) {
        holder.titleView.setText(model.TaskName);
        holder.subView.setText(model.ApplyerName);
        holder.dateView.setText(model.ApplyDate);
        holder.statusView.setText(model.Status);
    }
}
