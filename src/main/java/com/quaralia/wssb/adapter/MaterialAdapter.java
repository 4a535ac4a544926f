package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

/**
 * 办件详情-材料列表适配器（只读）.
 */
public class MaterialAdapter extends BaseAdapter {

    private Context context;
    private List<MatericalDetailModel> itemList;

    /**
     * Rows show the numbered material name, its attachment count and whether it is mandatory.
     */
    public MaterialAdapter(List<MatericalDetailModel> itemList, Context context) {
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

        MatericalDetailModel model = this.itemList.get(position);
        // Numbered from 1, as in the application's material list.
        holder.titleView.setText((position + 1) + "、" + model.MaterialName);
        holder.subView.setText("附件(" + model.AttachCount + ")");
        holder.statusView.setText(model.Necessity);
        return view;
    }

    static class RecordViewHolder {
        TextView titleView, subView, dateView, statusView, actionView;
    }
}
