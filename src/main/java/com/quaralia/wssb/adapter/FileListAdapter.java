/*
 * Shows rows built from maps, each map describing one file by an "icon" key holding a drawable
 * resource id and a "name" key holding the title. Rows are recycled through a holder in the row's
 * tag and striped by position parity. The inflater is created once from the context passed to the
 * constructor.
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

import java.util.List;
import java.util.Map;

public class FileListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference; every map in it must carry both keys with the types the casts in getView
     * expect.
     */
    private List<Map<String, Object>> fileList = null;

    public FileListAdapter(Context c, List<Map<String, Object>> list) {
        inflater = LayoutInflater.from(c);
        this.fileList = list;
    }

    @Override
    public int getCount() {
        return this.fileList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FileListAdapter.FileViewHolder holder;
        if (view == null) {
            holder = new FileViewHolder();
            view = inflater.inflate(R.layout.im_listviewfile, null);
            holder.iconView = (ImageView) view.findViewById(R.id.fc_img);
            holder.titleView = (TextView) view.findViewById(R.id.fc_title);

            view.setTag(holder);
        } else {
            holder = (FileViewHolder) view.getTag();
        }

        // The "icon" value is unboxed from Integer into a resource id, so a missing entry fails
        // with NullPointerException and another type with ClassCastException. It is applied as the
        // ImageView's background, not its image source.
        holder.iconView.setBackgroundResource((Integer) this.fileList.get(i).get("icon"));
        // A missing "name" entry leaves the title blank, because TextView treats null text as
        // empty.
        holder.titleView.setText((String) this.fileList.get(i).get("name"));

        //行条纹
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        return view;
    }

    public class FileViewHolder {
        public ImageView iconView;
        public TextView titleView;
    }
}
