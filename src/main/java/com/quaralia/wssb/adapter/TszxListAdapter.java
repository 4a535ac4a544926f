package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJTszxListModel;

import java.util.List;

/**
 * 我的咨询、投诉列表适配器.
 */
public class TszxListAdapter extends BaseAdapter {

    private Context context;
    private List<SMZJTszxListModel> itemList;

    /**
     * Rows show the question, its date and whether it has been answered (ISANSWER "1").
     */
    public TszxListAdapter(Context context, List<SMZJTszxListModel> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecordViewHolder holder;
        if (view == null) {
            holder = new RecordViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.wssb_item_record, null);
            holder.titleView = (TextView) view.findViewById(R.id.wssb_item_title);
            holder.subView = (TextView) view.findViewById(R.id.wssb_item_sub);
            holder.dateView = (TextView) view.findViewById(R.id.wssb_item_date);
            holder.statusView = (TextView) view.findViewById(R.id.wssb_item_status);
            holder.actionView = (TextView) view.findViewById(R.id.wssb_item_action);
            view.setTag(holder);
        } else {
            holder = (RecordViewHolder) view.getTag();
        }

        //行条纹
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        SMZJTszxListModel model = this.itemList.get(position);
        holder.titleView.setText(model.QUESTION);
        holder.dateView.setText(model.ASKDATE);
        holder.statusView.setText("1".equals(model.ISANSWER) ? "已回复" : "未回复");
        return view;
    }

    static class RecordViewHolder {
        TextView titleView, subView, dateView, statusView, actionView;
    }
}
