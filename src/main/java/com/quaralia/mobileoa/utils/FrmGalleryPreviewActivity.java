/*
 * Shows the images in PhotoSelection.selectedImages one per page in a full-screen pager, starting
 * at the index passed in the "ID" extra. onCreate registers the activity in openActivities, finds
 * the views and sets up the counter, then setupGallery sizes photoViews to the current list and
 * attaches the adapter. The adapter reads the shared list directly and fills photoViews as pages
 * are built. The operation button opens an action sheet: its first item removes the current image
 * from the shared list, and its second calls finishAllActivities. On destroy, loaded bitmaps are
 * recycled, and the shared selection is cleared if the "clearCachAfterClose" extra is true.
 */
package com.quaralia.mobileoa.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.WebServiceHelper;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.actionsheet.ActionSheetDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selectphotos.component.PhotoView;
import com.selectphotos.component.ViewPagerFixed;
import com.selectphotos.model.ImageItem;
import com.selectphotos.util.PhotoSelection;

public class FrmGalleryPreviewActivity extends MOABaseActivity implements
		View.OnClickListener, ActionSheetDialog.OnItemClickListener {
	private PreviewPagerAdapter pagerAdapter;
	private ViewPagerFixed galleryPager;
	private TextView countText;
	private ImageButton operationButton;
	/**
	 * Pager index of the shown image. setupGallery sets it from the "ID" extra and onPageSelected
	 * updates it; removeCurrentPhoto and the counter both read it.
	 */
	private int currentPosition = 0;

	/**
	 * One slot per image, written by instantiateItem at the page's index and scanned in onDestroy
	 * to recycle bitmaps. It is sized in setupGallery to the list length at that moment.
	 */
	private PhotoView[] photoViews;

	/**
	 * Count and items come straight from the shared list, so removals show once
	 * notifyDataSetChanged is called.
	 */
	class PreviewPagerAdapter extends PagerAdapter {
		private ImageLoader imageLoader = ImageLoader.getInstance();
		private DisplayImageOptions failDisplayOptions = WebServiceHelper
				.createImageOptions(R.drawable.img_error);
		/**
		 * The display size is read once, in the constructor, and every page is laid out to fill
		 * it.
		 */
		private Point screenSize;

		PreviewPagerAdapter() {
			Display display = getWindowManager().getDefaultDisplay();
			screenSize = new Point();
			display.getSize(screenSize);
		}

		@Override
		public int getCount() {
			return PhotoSelection.selectedImages.size();
		}

		// POSITION_NONE, so pages are rebuilt after a photo is removed
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(getContext());
			photoView.setBackgroundColor(Color.BLACK);
			photoView.setLayoutParams(new ViewGroup.LayoutParams(
					screenSize.x, screenSize.y));
			// tag 1 marks a loaded bitmap that may be recycled on destroy
			photoView.setTag(0);
			// Record the view so onDestroy can find its bitmap later.
			FrmGalleryPreviewActivity.this.photoViews[position] = photoView;
			ImageItem imageItem = PhotoSelection.selectedImages
					.get(position);
			String uri = imageItem.imagePath;
			switch (imageItem.type) {
			case 1:
				uri = "file://" + uri;
				break;

			case 2:
				uri = "drawable://" + uri;
				break;

			case 3:
				uri = "assets://" + uri;
				break;

			default:
				break;
			}
			imageLoader.displayImage(uri,
					photoView, failDisplayOptions,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							// Mark the view as holding a loaded bitmap, so onDestroy recycles it.
							view.setTag(1);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// Pick the toast text by failure type; several types share the same
							// load-failed message.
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
							ToastUtil.show(getActivity(), message);
						}
					});
			container.addView(photoView, 0);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; its slot in photoViews is kept for the bitmap cleanup in
			// onDestroy.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Keep currentPosition in step with swipes so delete acts on the visible image.
			currentPosition = position;
			updateCountText();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Must run before updateCountText and setupGallery, which use the views found here.
	 */
	public void initViews() {
		setLayout(R.layout.frm_selectphotos_gallery);
		getNbBar().hide();
		countText = (TextView) findViewById(R.id.tv_count);
		galleryPager = (ViewPagerFixed) findViewById(R.id.gallery01);
		operationButton = (ImageButton) findViewById(R.id.ib_operation);
		galleryPager.addOnPageChangeListener(pageChangeListener);

		operationButton.setOnClickListener(this);
	}

	public void setupGallery() {
		// The extra defaults to true, so the button is hidden only when the caller explicitly
		// passes false.
		if (getIntent().getBooleanExtra("showOperationBtn", true) == false)
			hideOperationButton();
		currentPosition = getIntent().getIntExtra("ID", 0);
		// Allocated before the adapter is attached, because instantiateItem writes into it.
		photoViews = new PhotoView[PhotoSelection.selectedImages.size()];
		pagerAdapter = new PreviewPagerAdapter();
		galleryPager.setAdapter(pagerAdapter);
		galleryPager.setPageMargin(10);
		galleryPager.setCurrentItem(currentPosition);
	}

	public void hideOperationButton() {
		operationButton.setVisibility(View.GONE);
	}

	public void removeCurrentPhoto() {
		// Removing the last image empties the list, sends the "showAllPhoto.broadcast.action"
		// broadcast and closes the preview.
		if (PhotoSelection.selectedImages.size() == 1) {
			PhotoSelection.selectedImages.clear();
			sendBroadcast(new Intent("showAllPhoto.broadcast.action"));
			finish();
		} else {
			// removeAllViews plus POSITION_NONE in the adapter forces every page to be rebuilt
			// from the shortened list. Example: at index 1 of 3, the list drops to 2 and the
			// counter immediately reads "2/2".
			PhotoSelection.selectedImages.remove(currentPosition);
			galleryPager.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
			updateCountText();
		}
	}

	public void updateCountText() {
		// The counter is 1-based: index 0 of 5 shows "1/5". It is left unchanged when the list is
		// empty.
		if (PhotoSelection.selectedImages.size() > 0) {
			countText.setText((currentPosition + 1) + "/"
					+ PhotoSelection.selectedImages.size());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == operationButton) {
			ActionSheetDialog actionSheet = new ActionSheetDialog(
					getActivity());
			actionSheet.setCancelButtonTitle("取消");
			actionSheet.addItems("删除", "完成");
			actionSheet.setOnItemClickListener(this);
			actionSheet.setCancelableOnTouchOutside(true);
			actionSheet.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action-sheet theme is applied before any view is built.
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		// Registering here lets finishAllActivities close this screen along with the others.
		PhotoSelection.openActivities.add(this);
		initViews();
		// At this point currentPosition is still 0. setupGallery then moves the pager to the "ID"
		// page, and the page listener reports that change.
		updateCountText();
		setupGallery();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (getIntent().getBooleanExtra("clearCachAfterClose", false))
			PhotoSelection.clearAll();
		for (PhotoView photoView : photoViews) {
			// Only views tagged 1 finished loading, so only they have a bitmap to recycle.
			if (photoView != null && (Integer) photoView.getTag() == 1) {
				Drawable d = photoView.getDrawable();
				if (d != null && d instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}

		galleryPager.removeAllViews();
		galleryPager = null;
		photoViews = null;
	}

	@Override
	public void onItemClick(int index) {
		// Index order matches addItems: 0 is delete, 1 is done.
		switch (index) {
		case 0:
			removeCurrentPhoto();
			break;
		case 1:
			PhotoSelection.finishAllActivities();
			break;
		}
	}
}
