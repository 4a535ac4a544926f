package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.api.AttachUtil;
import com.quaralia.wssb.models.AboutAttachModel;

import java.util.List;

/**
 * 公告、动态等详情的附件列表适配器.
 */
public class AboutAttachAdapter extends BaseAdapter {

    private Context context;
    private List<AboutAttachModel> itemList;

    /**
     * Each row shows the file-type icon and the name AttachName. The list is held by reference.
     */
    public AboutAttachAdapter(Context context, List<AboutAttachModel> itemList) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.msb_upload_file_adapter, null);
            holder.iconView = (ImageView) view.findViewById(R.id.msb_file_img);
            holder.nameView = (TextView) view.findViewById(R.id.msb_file_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String name = this.itemList.get(i).AttachName;
        holder.iconView.setImageBitmap(AttachUtil.getFileIcon(name, this.context));
        holder.nameView.setText(name);
        return view;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
