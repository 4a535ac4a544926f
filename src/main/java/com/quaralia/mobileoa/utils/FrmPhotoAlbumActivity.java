/*
 * Lists the device's image folders from AlbumHelper in a grid. Each cell shows a thumbnail of the
 * folder's first image, the folder name and its count. Tapping a thumbnail opens
 * FrmShowAllPhotoActivity with that folder's name and image list. The activity registers itself in
 * PhotoSelection.openActivities, and its right navigation button clears the shared selection and
 * closes the screen.
 */
package com.quaralia.mobileoa.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.WebServiceHelper;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selectphotos.helper.AlbumHelper;
import com.selectphotos.model.ImageBucket;
import com.selectphotos.util.PhotoSelection;

import java.io.Serializable;
import java.util.List;

public class FrmPhotoAlbumActivity extends MOABaseActivity {
	/**
	 * Loaded once in onCreate; the adapter reads it directly for both count and items.
	 */
	private List<ImageBucket> folders;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.frm_selectphotos_image_file);
		getNbBar().setNBTitle("相册");
		getNbBar().nbRightText.setText("取消");
		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		imageLoader = ImageLoader.getInstance();
		displayOptions = WebServiceHelper
				.createImageOptions(R.drawable.img_camera_no_pictures);
		PhotoSelection.openActivities.add(this);
		GridView gridView = (GridView) findViewById(R.id.fileGridView);
		AlbumHelper helper = AlbumHelper.getInstance();
		// The helper is initialised with the application context before folders are requested.
		helper.init(getApplicationContext());
		folders = helper.getImageBuckets(true);
		// With no folders, the grid is hidden.
		if (folders.size() == 0) {
			gridView.setVisibility(View.GONE);
		}
		gridView.setAdapter(new FolderAdapter());
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		// This clears the whole shared selection, including picks made earlier from other screens,
		// not just this screen's picks.
		PhotoSelection.selectedImages.clear();
		finish();
	}

	/**
	 * Cached in the cell's tag so recycled cells skip the findViewById lookups.
	 */
	private class FolderViewHolder {
		public ImageView thumbnail;
		public TextView nameText;
		public TextView countText;
	}

	public class FolderAdapter extends BaseAdapter {
		public FolderAdapter() {
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			// Unused by this screen; getView reads folders directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FolderViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.frm_selectphotos_folder, null);
				holder = new FolderViewHolder();
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.file_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.countText = (TextView) convertView.findViewById(R.id.filenum);
				convertView.setTag(holder);
			} else {
				holder = (FolderViewHolder) convertView.getTag();
			}
			final ImageBucket folder = folders.get(position);
			String thumbnailPath = "";
			if (folder.images != null && folder.images.size() > 0) {
				thumbnailPath = folder.images.get(0).thumbnailPath;
				if (TextUtils.isEmpty(thumbnailPath))
					thumbnailPath = folder.images.get(0).imagePath;
			}
			holder.nameText.setText(folder.name);
			// The shown count is the bucket's count field, not the size of its images list.
			holder.countText.setText("" + folder.count);
			imageLoader.displayImage(("file://" + thumbnailPath),
					holder.thumbnail, displayOptions, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "图片加载失败";
								break;

							case DECODING_ERROR:
								message = "图片加载失败";
								break;

							case NETWORK_DENIED:
								message = "图片下载失败";
								break;

							case OUT_OF_MEMORY:
								message = "内存不足";
								break;

							case UNKNOWN:
								message = "图片加载失败";
								break;
							}
							// Same failure-type-to-message mapping as the preview screen.
							ToastUtil.show(getActivity(), message);
						}
					});
			// Rebound on every getView, and folder is captured per call, so a recycled cell always
			// opens the folder it currently shows.
			holder.thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							FrmShowAllPhotoActivity.class);
					intent.putExtra("folderName", folder.name);
					// The list is passed as a Serializable extra so the next activity receives the
					// folder's images.
					intent.putExtra("imageList", (Serializable) folder.images);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
