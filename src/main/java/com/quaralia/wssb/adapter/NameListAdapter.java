/*
 * Builds one-line rows: getView inflates smzj_about_listitem only when no view is recycled, keeps
 * its TextView in a ViewHolder tag, stripes the row and shows the text the subclass's nameOf
 * returns for the item.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.List;

/**
 * 名称列表适配器基类：每行为 smzj_about_listitem，只显示一个名称，带行条纹.
 */
public abstract class NameListAdapter<T> extends ItemListAdapter<T> {
    private Context context;

    public NameListAdapter(Context context, List<T> itemList) {
        super(itemList);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no view to recycle the row is inflated; a recycled one yields its holder from the
        // tag, saving another findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.smzj_about_listitem, null);
            holder.nameView = (TextView) view.findViewById(R.id.zcfg_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reapplied on every call because a recycled row keeps its old stripe.
        stripe(view, i);

        holder.nameView.setText(nameOf(this.itemList.get(i)));
        return view;
    }

    /**
     * 该行显示的名称
     */
    protected abstract String nameOf(T model);

    static class ViewHolder {
        TextView nameView;
    }
}
