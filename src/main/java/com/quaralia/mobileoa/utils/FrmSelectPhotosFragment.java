/*
 * Fragment that shows the shared PhotoSelection.selectedImages as a four-column grid followed by
 * an "add" cell, up to PhotoSelection.maxCount cells. onActivityCreated builds the grid, its click
 * listener and the adapter, in that order, since each step uses the gridView made by the first.
 * The add cell opens an action sheet: either the camera, writing to a timestamped file in the
 * cache directory, or FrmPhotoAlbumActivity. Any other cell opens FrmGalleryPreviewActivity at
 * that index. onResume refreshes the grid and calls finishAllActivities. onDestroy clears the
 * shared selection and the image loader's memory cache.
 */
package com.quaralia.mobileoa.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.WebServiceHelper;
import com.quaralia.frame.core.app.BaseFragment;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.media.MediaUtil;
import com.quaralia.actionsheet.ActionSheetDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selectphotos.helper.AlbumHelper;
import com.selectphotos.model.ImageItem;
import com.selectphotos.util.PhotoSelection;

import java.io.File;
import java.io.IOException;

public class FrmSelectPhotosFragment extends BaseFragment implements ActionSheetDialog.OnItemClickListener {
	public GridView gridView;
	public PhotoGridAdapter adapter;
	/**
	 * Set by takePhoto and read again in onActivityResult, so it must survive while the camera is
	 * open.
	 */
	public String photoFileName;
	public String photoDir;

	public void initGridView() {
		gridView = new GridView(getActivity());
		gridView.setHorizontalSpacing(2);
		gridView.setVerticalSpacing(5);
		gridView.setNumColumns(4);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		setLayout(gridView);
	}

	public void setItemClickListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell just past the selected images is the add cell.
				if (position == PhotoSelection.selectedImages.size()) {
					ActionSheetDialog actionSheet = new ActionSheetDialog(
							getActivity());
					actionSheet.setCancelButtonTitle("取消");
					actionSheet.addItems("拍照", "本地相册");
					actionSheet.setOnItemClickListener(FrmSelectPhotosFragment.this);
					actionSheet.setCancelableOnTouchOutside(true);
					actionSheet.show();
				} else {
					Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
					// The preview reads "ID" as its starting page.
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}

	public void initAdapter() {
		photoDir = AppUtil.getStoragePath() + "/cache/";
		adapter = new PhotoGridAdapter(getActivity());
		gridView.setAdapter(adapter);
	}

	public void takePhoto() {
		photoFileName = DateUtils.getTimestamp() + ".jpg";
		File photoFile = new File(photoDir + photoFileName);
		File dir = new File(photoFile.getParent());
		// Create the cache directory if missing, so createNewFile has a parent.
		if (dir.exists() == false) {
			dir.mkdirs();
		}
		try {
			// The file is created before the camera starts so EXTRA_OUTPUT points at a real path.
			// If creation fails, a toast is shown and the camera is not launched.
			photoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.show(getActivity(), photoDir + photoFileName + "文件无法创建");
			return;
		}
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 1 is matched in onActivityResult.
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(imageCaptureIntent, 1);
	}

	public class PhotoGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ImageLoader imageLoader;
		private DisplayImageOptions displayOptions;

		public PhotoGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
			displayOptions = WebServiceHelper.createImageOptions(R.drawable.img_camera_no_pictures);
		}

		public int getMaxCount() {
			return PhotoSelection.maxCount;
		}

		@Override
		public int getCount() {
			// One extra cell for adding until the limit is reached. Example: maxCount 9 with 3
			// selected gives 4 cells; with 9 selected it gives 9 cells and no add cell.
			return PhotoSelection.selectedImages.size() >= getMaxCount()
					? getMaxCount() : PhotoSelection.selectedImages.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println(getCount());
			ItemViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ItemViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			String uri = null;
			// the cell after the selected photos is the button for adding one
			if (position == PhotoSelection.selectedImages.size()) {
				if (position == getMaxCount())
					holder.imageView.setVisibility(View.GONE);
				uri = "drawable://2130837618";
			} else {
				String thumbnailPath = PhotoSelection.selectedImages.get(position).thumbnailPath;
				// Prefer the stored thumbnail and fall back to the full image path.
				uri = "file://" + (TextUtils.isEmpty(thumbnailPath)
						? PhotoSelection.selectedImages.get(position).imagePath : thumbnailPath);
			}
			imageLoader.displayImage(uri, holder.imageView, displayOptions);
			return convertView;
		}

		public class ItemViewHolder {
			public ImageView imageView;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		initGridView();
		setItemClickListener();
		initAdapter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only the camera request (code 1) with RESULT_OK is handled. The limit is checked
			// again because the list may have filled up meanwhile.
			if (resultCode == getActivity().RESULT_OK) {
				if (PhotoSelection.selectedImages.size() < PhotoSelection.maxCount) {
					// The new file is scanned, and the shared AlbumHelper's bucketListBuilt flag
					// is reset.
					MediaUtil.scanFile(getContext(), photoDir + photoFileName, null);
					AlbumHelper.getInstance().bucketListBuilt = false;
					ImageItem image = new ImageItem();
					// No thumbnailPath is set, so the grid shows this entry from its imagePath.
					image.imagePath = (photoDir + photoFileName);
					PhotoSelection.selectedImages.add(image);
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing here empties the shared selection that the album and preview screens also read.
		PhotoSelection.clearAll();
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onItemClick(int index) {
		switch (index) {
		case 0:
			takePhoto();
			break;
		case 1:
			startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Other screens edit the shared list, so the grid is redrawn on return.
		// finishAllActivities is called on the activities that the album and preview screens added
		// to openActivities.
		adapter.notifyDataSetChanged();
		PhotoSelection.finishAllActivities();
	}
}
