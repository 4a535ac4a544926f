package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

/**
 * 办件详情-材料列表适配器（只读）.
 */
public class MaterialAdapter extends RecordListAdapter<MatericalDetailModel> {

    /**
     * Rows show the numbered material name, its attachment count and whether it is mandatory.
     */
    public MaterialAdapter(List<MatericalDetailModel> itemList, Context context) {
        super(context, itemList);
    }

    @Override
    protected void bind(RecordViewHolder holder, MatericalDetailModel model, int position) {
        // Numbered from 1, as in the application's material list.
        holder.titleView.setText((position + 1) + "、" + model.MaterialName);
        holder.subView.setText("附件(" + model.AttachCount + ")");
        holder.statusView.setText(model.Necessity);
    }
}
