/*
 * Shows each required material of a guide item as a record row, with its number and name as title
 * and its necessity as status.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJSpznSxMatericalModel;

import java.util.List;

/**
 * 事项指南-申报材料列表适配器.
 */
public class SpznMaterialAdapter extends RecordListAdapter<SMZJSpznSxMatericalModel> {

    /**
     * Rows show the numbered material name and whether it is mandatory.
     */
    public SpznMaterialAdapter(List<SMZJSpznSxMatericalModel> itemList, Context context) {
        super(context, itemList);
    }

    @Override
    protected void bind(RecordViewHolder holder, SMZJSpznSxMatericalModel model, int position) {
        // Counted from position + 1, so the first row reads 1、 followed by the name.
        holder.titleView.setText((position + 1) + "、" + model.MatericalName);
        holder.statusView.setText(model.NECESSITY);
    }
}
