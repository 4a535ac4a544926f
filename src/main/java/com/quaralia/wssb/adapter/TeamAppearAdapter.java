package com.quaralia.wssb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.TeamAppearModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队展示列表适配器.
 */
public class TeamAppearAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. It starts empty and is filled only through addItems.
     */
    private List<TeamAppearModel> itemList = new ArrayList<>();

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
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_work_news, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        TeamAppearModel model = itemList.get(i);
        holder.nameView.setText(model.Title);
        holder.timeView.setText(model.ActivityDate);
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
