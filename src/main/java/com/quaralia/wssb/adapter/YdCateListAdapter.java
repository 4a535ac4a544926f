/*
 * Binds SMZJYdCateModel items to single-text rows showing ItemText in the smzj_main_yditem layout.
 * getView recycles rows through a holder kept in the row's tag and alternates two background
 * selectors by position parity. The item list is kept by reference, so counts and rows reflect the
 * caller's list at the moment the list view asks.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJYdCateModel;

import java.util.List;

/**
 * 分类列表适配器.
 */

public class YdCateListAdapter extends BaseAdapter {
    private List<SMZJYdCateModel> itemList;
    private Context context;

    public YdCateListAdapter(List<SMZJYdCateModel> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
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
        // The position doubles as the row id, so ids are not tied to particular items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        YdCateViewHolder holder;
        // A null view means no recycled row exists; the layout is inflated and its text view
        // cached in the holder for later reuse.
        if (view == null) {
            holder = new YdCateViewHolder();
            view = inflater.inflate(R.layout.smzj_main_yditem, null);
            holder.nameView = (TextView) view.findViewById(R.id.yd_cate_name);
            view.setTag(holder);
        } else {
            holder = (YdCateViewHolder) view.getTag();
        }

        SMZJYdCateModel model = this.itemList.get(i);
        holder.nameView.setText(model.ItemText);

        //行条纹
        if (i % 2 == 0) {
            // Even positions such as 0 and 2 get the first selector and odd ones the second;
            // reapplying it clears the stripe a recycled row brings from its previous position.
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        return view;
    }

    public class YdCateViewHolder {
        public TextView nameView;
    }
}
