package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJTszxListModel;

import java.util.List;

/**
 * 我的咨询、投诉列表适配器.
 */
public class TszxListAdapter extends RecordListAdapter<SMZJTszxListModel> {

    /**
     * Rows show the question, its date and whether it has been answered (ISANSWER "1").
     */
    public TszxListAdapter(Context context, List<SMZJTszxListModel> itemList) {
        super(context, itemList);
    }

    @Override
    protected void bind(RecordViewHolder holder, SMZJTszxListModel model, int position) {
        holder.titleView.setText(model.QUESTION);
        holder.dateView.setText(model.ASKDATE);
        holder.statusView.setText("1".equals(model.ISANSWER) ? "已回复" : "未回复");
    }
}
