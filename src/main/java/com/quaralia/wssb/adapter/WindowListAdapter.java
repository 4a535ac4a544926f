/*
 * Shows service windows of type SMZJBsrsWindowModel with window number, name, current number and
 * waiting count, plus an icon that toggles a window as a favourite. Favourites are stored as one
 * string through ConfigUtil under "collect_window_name_" followed by collectKey, with each
 * favourite's WindowName wrapped in angle brackets. On each bind, getView recomputes the model's
 * isCollect from that string and picks the icon. A click appends or removes the bracketed name,
 * writes the string back, flips the flag and calls notifyDataSetChanged so the rows redraw from
 * the stored state.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.models.SMZJBsrsWindowModel;

import java.util.List;

/**
 * 窗口列表适配器.
 */

public class WindowListAdapter extends BaseAdapter {

    private List<SMZJBsrsWindowModel> windowList;
    private Context context;
    /**
     * Suffix that separates favourite sets: a key of "x" stores under "collect_window_name_x", so
     * adapters built with different keys keep separate favourites.
     */
    private String collectKey;

    public WindowListAdapter(List<SMZJBsrsWindowModel> windowList,
                             Context context, String collectKey) {
        this.windowList = windowList;
        this.context = context;
        this.collectKey = collectKey;
    }

    @Override
    public int getCount() {
        return windowList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.windowList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WindowViewHolder holder;
        if (view == null) {
            holder = new WindowViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.smzj_bsrs_windowitem, null);
            holder.windowNoView = (TextView) view.findViewById(R.id.bsrs_window_no);
            holder.windowNameView = (TextView) view.findViewById(R.id.bsrs_window_name);
            holder.currentNoView = (TextView) view.findViewById(R.id.bsrs_window_currentno);
            holder.waitCountView = (TextView) view.findViewById(R.id.bsrs_window_waitcount);
            holder.collectView = (ImageView) view.findViewById(R.id.bsrs_window_collect);
            view.setTag(holder);
        } else {
            holder = (WindowViewHolder) view.getTag();
        }

        final SMZJBsrsWindowModel model = this.windowList.get(i);
        holder.windowNoView.setText(model.WindowNO);
        holder.windowNameView.setText(model.WindowName);
        holder.currentNoView.setText(model.HandleNO);
        holder.waitCountView.setText(model.WindowWaitNum);
        // The flag is stored on the model so the click handler can read it.
        if (!isCollected(model)) {
            // Written on every bind, so the flag always matches the stored string at the time the
            // row was last drawn.
            model.isCollect = false;
            holder.collectView.setImageResource(R.drawable.smzj_bsrs_not_collect);
        } else {
            model.isCollect = true;
            holder.collectView.setImageResource(R.drawable.smzj_bsrs_collected);
        }
        // Replaced on each bind and captures this row's model, so a recycled icon toggles the
        // window it currently shows.
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCollect = model.isCollect;
                // The string is read fresh on each click, so toggles made from other rows since
                // the last bind are kept.
                String winName = ConfigUtil.getConfigValue("collect_window_name_" + collectKey);
                if (!isCollect) {
                    // Adding appends the bracketed name; with "<A>" stored, favouriting B gives
                    // "<A><B>".
                    winName += "<" + model.WindowName + ">";
                } else {
                    // String.replace removes every occurrence, so "<A><B>" with B removed becomes
                    // "<A>", and a duplicated entry would be removed along with it.
                    winName = winName.replace("<" + model.WindowName + ">", "");
                }
                ConfigUtil.setConfigValue("collect_window_name_" + collectKey, winName);
                // Flipping the flag and notifying makes getView run again, so the icon is
                // recomputed from the string that was just saved.
                model.isCollect = isCollect ? false : true;
                notifyDataSetChanged();
            }
        });

        //行条纹
        if (i%2==0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        return view;
    }

    /**
     * A window counts as favourite when its name wrapped in angle brackets occurs in the
     * stored string. For example, "<A><B>" marks A and B but not "AB".
     */
    public boolean isCollected(SMZJBsrsWindowModel model) {
        // Reads the store once for each call, so each row bind costs one config lookup.
        return ConfigUtil.getConfigValue("collect_window_name_" + collectKey).contains("<" + model.WindowName + ">");
    }

    static class WindowViewHolder {
        public TextView windowNoView;
        public TextView windowNameView;
        public TextView currentNoView;
        public TextView waitCountView;
        public ImageView collectView;
    }
}
