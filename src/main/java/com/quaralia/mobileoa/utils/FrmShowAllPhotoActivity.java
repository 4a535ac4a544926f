/*
 * Shows the images of one folder in a grid and lets the user toggle each into the shared selection
 * in PhotoSelection, capped at PhotoSelection.maxCount. The folder name and the image list arrive
 * as intent extras. The adapter reads that list and the shared selected list, and each toggle
 * edits the selection and then calls refreshButtonState. The broadcast
 * "showAllPhoto.broadcast.action" redraws the grid and onRestart recomputes the buttons, so both
 * catch up when the selection changes outside this screen's own clicks. The activity registers
 * itself in PhotoSelection.openActivities so the done button can close it together with the other
 * picker screens.
 */
package com.quaralia.mobileoa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.WebServiceHelper;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selectphotos.model.ImageItem;
import com.selectphotos.util.PhotoSelection;

import java.util.Iterator;
import java.util.List;

public class FrmShowAllPhotoActivity extends MOABaseActivity {
    private Button previewButton;
    private Button okButton;
    private GridView gridView;
    private ImageAdapter photoAdapter;
    private ImageLoader imageLoader;
    /**
     * Set once from the intent in initData, and read by the adapter by reference.
     */
    private List<ImageItem> imageList;
    // 广播接收者，收到广播后刷新GridView中图片的选中状态
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redrawing runs getView again, which rereads the selection to set each cell's check
            // mark.
            photoAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Must run before initData, because refreshButtonState, called at the end of initData, uses
     * the buttons found here.
     */
    private void initViews() {
        String folderName = getIntent().getStringExtra("folderName");
        // Names longer than nine characters are cut to their first nine characters plus "...". A
        // 12-character name therefore shows 9 characters and the ellipsis.
        if (folderName.length() > 9)
            folderName = folderName.substring(0, 9) + "...";
        getNbBar().setNBTitle(folderName);
        // Tapping this text goes to onNBRight, which empties the selection and closes the screen.
        getNbBar().nbRightText.setText("取消");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        previewButton = (Button) findViewById(R.id.showallphoto_preview);
        okButton = (Button) findViewById(R.id.showallphoto_ok_button);

        gridView = (GridView) findViewById(R.id.showallphoto_myGrid);
        // 预览：已选图片；完成：关闭所有选图页面，已选图片交给打开相册的页面
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FrmGalleryPreviewActivity.class));
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoSelection.finishAllActivities();
            }
        });
    }

    // 初始化数据
    private void initData() {
        imageLoader = ImageLoader.getInstance();
        imageLoader.clearMemoryCache();

        // Unchecked cast: the extra must be a serialized List<ImageItem>, because the adapter
        // built next calls size and get on it.
        imageList = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
        photoAdapter = new ImageAdapter();
        gridView.setAdapter(photoAdapter);

        // Stays registered until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("showAllPhoto.broadcast.action");
        registerReceiver(receiver, filter);

        // 设置按钮状态
        refreshButtonState();
    }

    // 刷新按钮的状态
    public void refreshButtonState() {
        // Both branches write the same count label, for example "完成(3/9)" with three images picked
        // and a maxCount of 9. Only the pressed, clickable and colour states differ, and the
        // buttons are greyed and made unclickable when nothing is picked.
        if (PhotoSelection.selectedImages.size() > 0) {
            okButton.setText("完成(" + PhotoSelection.selectedImages.size() + "/" + PhotoSelection.maxCount + ")");
            previewButton.setPressed(true);
            okButton.setPressed(true);
            previewButton.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
            previewButton.setTextColor(Color.WHITE);
        } else {
            okButton.setText("完成(" + PhotoSelection.selectedImages.size() + "/" + PhotoSelection.maxCount + ")");
            previewButton.setPressed(false);
            previewButton.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            previewButton.setTextColor(Color.parseColor("#E1E0DE"));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_selectphotos__showall);
        // Registering here lets PhotoSelection.finishAllActivities close this screen along with
        // the rest of the picker.
        PhotoSelection.openActivities.add(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from unregistering are caught and printed, so destruction goes on.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Cancel empties the whole shared selection, including picks made in other folders, and
        // then closes only this screen.
        PhotoSelection.selectedImages.clear();
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The selection may have changed while another screen, such as the preview, was in front.
        // The label and button states are therefore recomputed.
        refreshButtonState();
    }

    /**
     * Holds the list that was in imageList and the list that was in PhotoSelection.selectedImages
     * at construction, so it must be built after imageList is set.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<ImageItem> images;
        private List<ImageItem> selectedImages;
        private DisplayImageOptions displayOptions;

        public ImageAdapter() {
            images = imageList;
            selectedImages = PhotoSelection.selectedImages;
            displayOptions = WebServiceHelper.createImageOptions(R.drawable.img_camera_no_pictures);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            // A recycled cell reuses its tagged holder. Only a new cell is inflated and has its
            // child views looked up.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.frm_selectphotos_imageview, parent, false);

                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
                viewHolder.chosenMark = (ImageButton) convertView.findViewById(R.id.choosedbt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ImageItem item = images.get(position);

            String path;
            if (!TextUtils.isEmpty(item.thumbnailPath))
                path = item.thumbnailPath;
            else
                path = item.imagePath;
            imageLoader.displayImage("file://" + path, viewHolder.imageView, displayOptions, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // IO, decoding and unknown failures share one message. Network-denied and
                    // out-of-memory failures each get their own message.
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

            // A new listener is set on every bind, because the holder and its button are reused
            // for other positions. The listener captures this position's item.
            viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleButton toggleButton = (ToggleButton) v;

                    // The check runs after the click has already flipped the toggle. With a
                    // maxCount of 9 and nine images selected, checking a tenth image is undone,
                    // its mark hidden and a toast shown.
                    if (toggleButton.isChecked() && PhotoSelection.selectedImages.size() >= PhotoSelection.maxCount) {
                        toggleButton.setChecked(false);
                        viewHolder.chosenMark.setVisibility(View.GONE);
                        ToastUtil.show(getContext(), "超出可选图片张数");
                    } else {
                        if (toggleButton.isChecked()) {
                            viewHolder.chosenMark.setVisibility(View.VISIBLE);
                            PhotoSelection.selectedImages.add(item);
                        } else {
                            viewHolder.chosenMark.setVisibility(View.GONE);
                            // 遍历已选集合，删除对应的图片
                            for (Iterator<ImageItem> iter = PhotoSelection.selectedImages.iterator(); iter.hasNext(); ) {
                                ImageItem image = iter.next();
                                if (image.imagePath.equals(item.imagePath)) {
                                    iter.remove();
                                }
                            }
                        }
                        okButton.setText("完成(" + PhotoSelection.selectedImages.size() + "/" + PhotoSelection.maxCount + ")");
                        refreshButtonState();
                    }
                }
            });

            // 根据已选图片设置选中状态
            viewHolder.toggleButton.setChecked(false);

            // A recycled cell may still show the previous position's state, so the toggle and the
            // mark start cleared. They are set only if some selected entry has this item's
            // imagePath. Calling setChecked from code fires no click listener, so this step never
            // changes the selection.
            viewHolder.chosenMark.setVisibility(View.GONE);
            for (ImageItem selectedItem : selectedImages) {
                if (selectedItem.imagePath.equals(item.imagePath)) {
                    viewHolder.toggleButton.setChecked(true);
                    viewHolder.chosenMark.setVisibility(View.VISIBLE);
                    break;
                }
            }

            return convertView;
        }

        /**
         * Holds the three child views looked up once per inflated cell and stored as that cell's
         * tag.
         */
        private class ViewHolder {
            public ImageView imageView;
            public ToggleButton toggleButton;
            public ImageButton chosenMark;
        }
    }
}
