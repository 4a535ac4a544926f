package com.quaralia.wssb.adapter;

import com.quaralia.wssb.models.TeamAppearModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队展示列表适配器.
 */
public class TeamAppearAdapter extends TwoLineAdapter<TeamAppearModel> {

    /**
     * The adapter owns its list. It starts empty and is filled only through addItems.
     */
    public TeamAppearAdapter() {
        super(new ArrayList<TeamAppearModel>());
    }

    /**
     * Does not call notifyDataSetChanged; the following addItems refreshes the view.
     */
    public void clearItems() {
        itemList.clear();
    }

    public void addItems(List<TeamAppearModel> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, TeamAppearModel model) {
        holder.nameView.setText(model.Title);
        holder.timeView.setText(model.ActivityDate);
    }
}
