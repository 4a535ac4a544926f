/*
 * Feeds a list of category models to an Android list widget as rows, each showing the model's
 * ItemUrl image and its ItemText as the title. The image is loaded through the Universal Image
 * Loader singleton, using one DisplayImageOptions set that the constructor builds and every row
 * shares. getView inflates a row only when no recycled view is passed, keeps its two child views
 * in a ViewHolder tag, and rebinds the image, title and background on each call.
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
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference as passed in, not copied; getCount, getItem and getView all read this list
	 * directly.
	 */
	private List<SMZJSpznCategoryModel> items;
	
	private DisplayImageOptions displayOptions; 
	private ImageLoader imageLoader;

	public CategoryAdapter(List<SMZJSpznCategoryModel> items, Context context) {
		super();
		this.items = items;
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
		// The same default icon resource goes to both showImageForEmptyUri(...) and
		// showImageOnFail(...). RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, but has no alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.smzj_spzn_default_icon)
		.showImageOnFail(R.drawable.smzj_spzn_default_icon)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, e.g. the row at position 3 reports id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder;
		// Inflation and findViewById run only for new rows; a recycled row brings its holder back
		// through its tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.smzj_spzn_categoryitem, null);
			
			holder.icon = (ImageView) convertView
					.findViewById(R.id.spzn_category_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.spzn_category_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// alternate row backgrounds
		if(position % 2 == 0){
			// The background is set on every call because a recycled view keeps its old
			// background. For example, position 4 gets smzj_item_selector and position 7 gets
			// smzj_item_selector1.
			convertView.setBackgroundResource(R.drawable.smzj_item_selector);
		}else{
			convertView.setBackgroundResource(R.drawable.smzj_item_selector1);
		}
		
		SMZJSpznCategoryModel item = items.get(position);
		imageLoader.displayImage(item.ItemUrl, holder.icon,
				displayOptions);
		holder.title.setText(item.ItemText);
		

		return convertView;
	}
	
	class ViewHolder {
		public ImageView icon;
		public TextView title;
	}

}
