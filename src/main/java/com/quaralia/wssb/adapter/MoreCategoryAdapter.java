/*
 * Shows SMZJMoreModel items as icon-and-title rows: the icon is loaded from the item's img URL and
 * the title comes from ItemText. It uses the same row layout and the same image options as
 * CategoryListAdapter, but also stripes rows by position parity. The shared Universal Image Loader
 * instance fetches icons asynchronously with options built once in the constructor. getView
 * recycles rows through a holder kept in the row's tag, then sets the stripe, starts the image
 * load and sets the text.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJMoreModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 更多列表适配器.
 */

public class MoreCategoryAdapter extends BaseAdapter {

    private List<SMZJMoreModel> itemList;
    private Context context;

    /**
     * Universal Image Loader's singleton; it must have been initialised with a configuration
     * before displayImage can load anything.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public MoreCategoryAdapter(List<SMZJMoreModel> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;

        this.imageLoader = ImageLoader.getInstance();
        // Empty URLs and failed loads both show the default icon. RGB_565 halves bitmap memory
        // compared with ARGB_8888. Memory and disk caching spare refetches when rows scroll back,
        // and EXACTLY decodes to the target view size.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.smzj_spzn_default_icon)
                .showImageOnFail(R.drawable.smzj_spzn_default_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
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
        LayoutInflater inflater = LayoutInflater.from(context);
        MoreCategoryViewHolder holder;
        if (view == null) {
            holder = new MoreCategoryViewHolder();
            view = inflater.inflate(R.layout.smzj_spzn_categoryitem, null);
            holder.iconView = (ImageView) view.findViewById(R.id.spzn_category_icon);
            holder.titleView = (TextView) view.findViewById(R.id.spzn_category_title);
            view.setTag(holder);
        } else {
            holder = (MoreCategoryViewHolder) view.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            // Even positions get the first selector and odd ones the second; reapplying it on each
            // bind clears the stripe a recycled row kept from its previous position.
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        SMZJMoreModel model = this.itemList.get(i);
        // The request is tied to the ImageView, so rebinding a recycled row replaces any load
        // still pending for its old position.
        this.imageLoader.displayImage(model.img, holder.iconView, this.displayOptions);
        holder.titleView.setText(model.ItemText);
        return view;
    }

    class MoreCategoryViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }

}
