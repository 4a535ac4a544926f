/*
 * Shows entries of DbfwOulistModel as rows of an icon and a title, the icon fetched from the
 * item's imgurl and the title taken from Departname. Images go through the shared Universal Image
 * Loader instance, with one set of display options built in the constructor and reused for every
 * row. getView recycles rows through a holder kept in the row's tag, then starts an asynchronous
 * image load and sets the title. All rows get the same background from the layout, since this
 * adapter sets no stripes.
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
import com.quaralia.wssb.models.DbfwOulistModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 部门列表适配器.
 */

public class CategoryListAdapter extends BaseAdapter {

    private List<DbfwOulistModel> categoryList;
    private Context context;

    /**
     * Universal Image Loader's singleton; the library requires it to be initialised with a
     * configuration before displayImage can load anything.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public CategoryListAdapter(List<DbfwOulistModel> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context = context;

        this.imageLoader = ImageLoader.getInstance();
        // An empty URL or a failed load both fall back to the default icon. RGB_565 stores 2 bytes
        // per pixel instead of 4 for ARGB_8888, halving bitmap memory at the cost of alpha.
        // Caching in memory and on disk avoids refetching when rows scroll back, and EXACTLY
        // decodes the image down to the target view size.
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
        return this.categoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CategoryViewHolder holder;
        if (view == null) {
            holder = new CategoryViewHolder();
            // Inflating with a null root discards layout parameters declared on the row layout's
            // root element; the list view supplies its own.
            view = inflater.inflate(R.layout.smzj_spzn_categoryitem, null);
            holder.iconView = (ImageView) view.findViewById(R.id.spzn_category_icon);
            holder.titleView = (TextView) view.findViewById(R.id.spzn_category_title);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        DbfwOulistModel model = this.categoryList.get(i);
        // The load completes later; the loader ties each request to its ImageView, so rebinding a
        // recycled row replaces the pending load meant for the row's earlier position.
        this.imageLoader.displayImage(model.imgurl, holder.iconView, this.displayOptions);
        holder.titleView.setText(model.Departname);
        return view;
    }

    public class CategoryViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }
}
