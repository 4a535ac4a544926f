package com.quaralia.wssb.adapter;

import com.quaralia.wssb.models.WorkNewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作动态列表适配器.
 */
public class WorkNewsAdapter extends TwoLineAdapter<WorkNewsModel> {

    /**
     * The adapter owns its list. It starts empty and is filled only through addItems.
     */
    public WorkNewsAdapter() {
        super(new ArrayList<WorkNewsModel>());
    }

    /**
     * Does not call notifyDataSetChanged; the following addItems refreshes the view.
     */
    public void clearItems() {
        itemList.clear();
    }

    public void addItems(List<WorkNewsModel> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, WorkNewsModel model) {
        holder.nameView.setText(model.WorkNewsName);
        holder.timeView.setText(model.WorkDate);
    }
}
