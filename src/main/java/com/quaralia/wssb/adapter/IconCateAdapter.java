/*
 * Base for grid cells whose icon is loaded by URL through Universal Image Loader; subclasses give
 * the URL and the title of each model. The constructor builds one set of display options used for
 * every cell. getView reuses recycled cells through the ViewHolder kept in the view's tag, applies
 * stripe by position, then starts the icon load and sets the title.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 图标分类适配器基类：每格显示从网络加载的图标和标题.
 */
public abstract class IconCateAdapter<T> extends ItemListAdapter<T> {

    private Context context;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public IconCateAdapter(List<T> itemList, Context context) {
        super(itemList);
        this.context = context;

        // getInstance returns the process-wide loader, which must have been given a configuration
        // with init before displayImage runs, or the library throws.
        this.imageLoader = ImageLoader.getInstance();
        // One default icon shows while loading, for a null or empty URL and on failure; RGB_565
        // uses 2 bytes per pixel against 4 for ARGB_8888, and loaded images are cached in memory
        // and on disk.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.smzj_spzn_default_icon)
                .showImageForEmptyUri(R.drawable.smzj_spzn_default_icon)
                .showImageOnFail(R.drawable.smzj_spzn_default_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.smzj_spzn_categoryitem, null);
            holder.iconView = (ImageView) view.findViewById(R.id.spzn_category_icon);
            holder.titleView = (TextView) view.findViewById(R.id.spzn_category_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Runs for new and recycled cells alike, so a reused cell gets its new position.
        stripe(view, i);

        T model = this.itemList.get(i);
        // The loader ties the ImageView to the new URL, so a slower load started for the cell's
        // old position is not shown in it.
        this.imageLoader.displayImage(iconUrlOf(model), holder.iconView, this.displayOptions);
        holder.titleView.setText(titleOf(model));
        return view;
    }

    /**
     * 图标地址
     */
    protected abstract String iconUrlOf(T model);

    /**
     * 标题
     */
    protected abstract String titleOf(T model);

    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
