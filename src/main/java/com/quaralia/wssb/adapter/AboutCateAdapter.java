/*
 * Binds module entries to grid cells that show an icon resource and a name. A recycled cell is
 * reused through the ViewHolder kept in its tag, and stripe is applied to each cell by its
 * position.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJAboutCateModel;

import java.util.List;

/**
 * 关于模块列表适配器：每格显示模块的图标资源和名称.
 */
public class AboutCateAdapter extends ItemListAdapter<SMZJAboutCateModel> {

    private Context context;

    public AboutCateAdapter(List<SMZJAboutCateModel> itemList, Context context) {
        super(itemList);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the inflater does not apply the layout root's layout
            // params.
            view = LayoutInflater.from(this.context).inflate(R.layout.smzj_spzn_categoryitem, null);
            holder.iconView = (ImageView) view.findViewById(R.id.spzn_category_icon);
            holder.titleView = (TextView) view.findViewById(R.id.spzn_category_title);
            view.setTag(holder);
        } else {
            // A recycled cell already holds its holder, so no findViewById runs on reuse.
            holder = (ViewHolder) view.getTag();
        }

        // Runs on every call, for new and recycled cells alike, so a reused cell gets its new
        // position.
        stripe(view, i);

        SMZJAboutCateModel model = this.itemList.get(i);
        // model.icon is used as a drawable resource id.
        holder.iconView.setImageResource(model.icon);
        holder.titleView.setText(model.name);
        return view;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
