/*
 * Base for attachment lists. getView builds or reuses a row, asks the subclass for the file name
 * through nameOf, and uses that one name both to pick an icon through AttachUtil and as the row
 * text. Subclasses supply only nameOf.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.api.AttachUtil;

import java.util.List;

/**
 * 附件列表适配器基类：每行为文件类型图标和文件名.
 */
public abstract class AttachNameAdapter<T> extends ItemListAdapter<T> {

    private Context context;

    public AttachNameAdapter(Context context, List<T> itemList) {
        super(itemList);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout root's layout params are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.msb_upload_file_adapter, null);
            holder.iconView = (ImageView) view.findViewById(R.id.msb_file_img);
            holder.nameView = (TextView) view.findViewById(R.id.msb_file_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // nameOf is called once per bind and its result feeds both icon and text, so the two
        // always match.
        String name = nameOf(this.itemList.get(i));
        // The icon bitmap is looked up again on every bind, recycled rows included.
        holder.iconView.setImageBitmap(AttachUtil.getFileIcon(name, this.context));
        holder.nameView.setText(name);
        return view;
    }

    /**
     * 该行附件的文件名
     */
    protected abstract String nameOf(T model);

    static class ViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
