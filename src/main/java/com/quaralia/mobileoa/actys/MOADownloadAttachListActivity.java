/*
 * Lists finished downloads of one type, taken from the intent extra "type", under a row of tabs
 * that filter by file type. A tab click slides an indicator line under the chosen tab and reloads
 * the list. Each row's button opens an action sheet (delete, open, rename, clear list), and the
 * chosen index is handled against selectDownladModel, which the row button set. Tapping a row
 * either opens the file, or, when a "from" extra is present, returns its local path as the
 * activity result. The adapter reads the data field directly, so every refresh replaces data and
 * then calls notifyDataSetChanged.
 */
package com.quaralia.mobileoa.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.download.DownloadItem;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.common.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MOADownloadAttachListActivity extends MOABaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActionSheetDialog.OnItemClickListener {
	/**
	 * Created in onCreate before initData runs, and all queries, removals and renames go through
	 * it.
	 */
	DownloadManager downLoadAction;
	@InjectView(R.id.moa_attach_manager_listview)
	ListView listView;
	@InjectView(R.id.moa_attach_manager_list_all)
	LinearLayout allLayout;

	@InjectView(R.id.moa_attach_manager_list_doc)
	LinearLayout docLayout;
	@InjectView(R.id.moa_attach_manager_list_music)
	LinearLayout musicLayout;
	@InjectView(R.id.moa_attach_manager_list_video)
	LinearLayout videoLayout;
	@InjectView(R.id.moa_attach_manager_list_photo)
	LinearLayout photoLayout;
	@InjectView(R.id.moa_attach_manager_list_other)
	LinearLayout otherLayout;

	@InjectView(R.id.moa_attach_manager_finish_line_all)
	LinearLayout line;
	@InjectView(R.id.moa_attach_manager_finish_line_doc)
	LinearLayout docLine;
	@InjectView(R.id.moa_attach_manager_finish_line_photo)
	LinearLayout photoLine;
	@InjectView(R.id.moa_attach_manager_finish_line_music)
	LinearLayout musicLine;
	@InjectView(R.id.moa_attach_manager_finish_line_video)
	LinearLayout videoLine;
	@InjectView(R.id.moa_attach_manager_finish_line_other)
	LinearLayout otherLine;

	/**
	 * Replaced on each refresh rather than changed in place; the adapter always reads the current
	 * reference.
	 */
	ArrayList<DownloadItem> data;
	AttacthDownloadAdapter adapter;

	String currentType;
	/**
	 * An empty string means no file-type filter. Otherwise it holds one of the FILE_TYPE_ strings,
	 * and which one decides the query used on every refresh.
	 */
	String currentFileType;
	/**
	 * Set by a row's button just before the action sheet opens, so onItemClick(int) always acts on
	 * that row's item.
	 */
	DownloadItem selectDownladModel;//当前选中的下载项

	/**
	 * The all tab clears the filter and returns early because it needs the type-only query. The
	 * five file-type tabs set their filter and fall through to the shared query at the end. A view
	 * matching none of them re-runs that query with the unchanged filter.
	 */
	@Override
	public void onClick(View v) {
		if (v == allLayout) {
			currentFileType = "";
			data = downLoadAction.getFinishedDownloadsByType(currentType);
			adapter.notifyDataSetChanged();
			startAnimToLayout(line);
			return;
		} else if (v == docLayout) {
			currentFileType = "FILE_TYPE_OFFICE";
			startAnimToLayout(docLine);
		} else if (v == photoLayout) {
			currentFileType = "FILE_TYPE_PHOTO";
			startAnimToLayout(photoLine);
		} else if (v == musicLayout) {
			currentFileType = "FILE_TYPE_MUSIC";
			startAnimToLayout(musicLine);
		} else if (v == videoLayout) {
			currentFileType = "FILE_TYPE_VIDEO";
			startAnimToLayout(videoLine);
		} else if (v == otherLayout) {
			currentFileType = "FILE_TYPE_OTHER";
			startAnimToLayout(otherLine);
		}
		data = downLoadAction.getFinishedDownloadsByTypeAndFileType(currentType, currentFileType);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.moa_attach_manager_list);
		setTheme(R.style.ActionSheetStyleIOS7);
		allLayout.setOnClickListener(this);
		docLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		musicLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		otherLayout.setOnClickListener(this);
		// Stays fixed for the activity's lifetime and may be null if the extra is missing; it is
		// passed to the queries as it is.
		currentType = getIntent().getStringExtra("type");
		currentFileType = "";
		// The manager must exist before initData, which queries it immediately.
		downLoadAction = new DownloadManager(MOADownloadAttachListActivity.this);
		initViews();
		initData();
	}

	@Override
	public void onItemClick(int index) {
		// Indices follow the order of the items array built in getView: 0 delete, 1 open, 2
		// rename, 3 clear list. The cancel button is not one of these items.
		if (index == 0) {//删除
			// The download record is removed first, then the file is deleted if it still exists.
			// The list is then re-queried with the same empty-versus-filtered rule used in
			// onClick.
			downLoadAction.removeDownload(selectDownladModel.downloadId);
			File file = new File(selectDownladModel.localPath);
			if (file.exists()) {
				file.delete();
			}
			if ("".equals(currentFileType)) {
				data = downLoadAction.getFinishedDownloadsByType(currentType);
			} else {
				data = downLoadAction.getFinishedDownloadsByTypeAndFileType(currentType, currentFileType);
			}
			adapter.notifyDataSetChanged();
		} else if (index == 1) {//打开
			FileUtil.openFile(MOADownloadAttachListActivity.this, selectDownladModel.localPath);
		} else if (index == 2) {//重命名
			// The input box is prefilled with the current name, and the cancel button does nothing
			// beyond closing the dialog.
			final EditText reNameET = new EditText(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			reNameET.setLayoutParams(params);
			reNameET.setText(selectDownladModel.name);
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("请输入新的文件名");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//完成 更新重命名 更新界面
					Log.i("jordan", "name=" + reNameET.getText());
					File file = new File(selectDownladModel.localPath);
					// The new path is fileDir, a slash and the typed text, so fileDir "/sdcard/oa"
					// and input "b.doc" give "/sdcard/oa/b.doc".
					String newFilePath = selectDownladModel.fileDir + "/" + reNameET.getText();
					Log.i("jordan", "newFilePath=" + newFilePath);
					boolean renamed = file.renameTo(new File(newFilePath));
					// localPath and the stored name are updated only when the file system rename
					// succeeded. On failure the result is just logged and the list is left as it
					// was.
					if (renamed) {
						Log.i("jordan", "reName success");
						selectDownladModel.localPath = newFilePath;
						downLoadAction.updateFileName(reNameET.getText().toString(), selectDownladModel);

						if ("".equals(currentFileType)) {
							data = downLoadAction.getFinishedDownloadsByType(currentType);
						} else {
							data = downLoadAction.getFinishedDownloadsByTypeAndFileType(currentType, currentFileType);
						}
						adapter.notifyDataSetChanged();
					} else {
						Log.i("jordan", "reName unsuccess");
					}
				}
			}).setView(reNameET);
			builder.show();
		} else if (index == 3) {//清空列表
			// Only the items currently listed, meaning those under the active filter, are removed
			// along with their files.
			for (DownloadItem model : data) {
				downLoadAction.removeDownload(model.downloadId);
				File f = new File(model.localPath);
				if (f.exists()) {
					f.delete();
				}
			}
			if ("".equals(currentFileType)) {
				data = downLoadAction.getFinishedDownloadsByType(currentType);
			} else {
				data = downLoadAction.getFinishedDownloadsByTypeAndFileType(currentType, currentFileType);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight into data, because the adapter builds its rows from the same
		// list.
		DownloadItem model = data.get(position);

		//文件选择列表startActivityForresult
		if (TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
			FileUtil.openFile(MOADownloadAttachListActivity.this, model.localPath);
		} else {
			Intent intent = new Intent(MOADownloadAttachListActivity.this, MOADownloadAttachManagerActivity.class);
			intent.putExtra("localPath", model.localPath);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * The adapter reads data only when the list asks for rows, so assigning data after creating
	 * the adapter but before setAdapter is enough.
	 */
	void initData() {
		adapter = new AttacthDownloadAdapter();
		data = downLoadAction.getFinishedDownloadsByType(currentType);
		listView.setAdapter(adapter);
	}

	void initViews() {
		listView.setOnItemClickListener(this);
	}

	/**
	 * Animates the indicator line's translationX over 200 ms, from line.getX() to the target
	 * container's x, or to 0 for the all tab. For example, a line at x 0 moving to a tab line at x
	 * 120 slides from 0 to 120.
	 */
	void startAnimToLayout(LinearLayout container) {
		if (line == container) {
			ObjectAnimator lineMove = ObjectAnimator.ofFloat(line, "translationX", line.getX(), 0);
			AnimatorSet set = new AnimatorSet();
			set.setDuration(200);
			set.playTogether(lineMove);
			set.start();
		} else {
			ObjectAnimator lineMove = ObjectAnimator.ofFloat(line, "translationX", line.getX(), container.getX());
			AnimatorSet set = new AnimatorSet();
			set.setDuration(200);
			set.playTogether(lineMove);
			set.start();
		}
	}

	/**
	 * Rows come from the outer data field. getItem and getItemId both return the position, and
	 * callers look items up in data by that position.
	 */
	public class AttacthDownloadAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			DownloadViewHodler hodler = null;
			// A new row is inflated only when no recycled view is passed in, and its child views
			// are cached in a holder kept as the view's tag. Recycled rows reuse that holder
			// instead of calling findViewById again.
			if (v == null) {
				v = LayoutInflater.from(getActivity()).inflate(R.layout.moa_download_adapter, null);

				hodler = new DownloadViewHodler();
				hodler.fileTypeIcon = (ImageView) v.findViewById(R.id.moa_download_adapter_filetype_icon);
				hodler.titleTv = (TextView) v.findViewById(R.id.moa_download_adapter_filename);
				hodler.sizeTv = (TextView) v.findViewById(R.id.moa_download_adapter_size);
				hodler.opBtn = (ImageView) v.findViewById(R.id.moa_download_adapter_status_icon);

				v.setTag(hodler);
			} else {
				hodler = (DownloadViewHodler) v.getTag();
			}

			final DownloadItem info = data.get(position);
			hodler.titleTv.setText(info.name);

			hodler.sizeTv.setText(ApiClient.formatFileSizeText(info.fileSize));
			hodler.opBtn.setImageResource(R.drawable.moa_updown_choose_btn);
			// The button's tag carries the item this row is currently bound to, so a click on a
			// recycled row reads its present item and not an older one.
			hodler.opBtn.setTag(info);
			hodler.opBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectDownladModel = (DownloadItem) v.getTag();
					// The order of these labels fixes the indices handled in onItemClick(int).
					String[] items = new String[]{"删除", "打开", "重命名", "清空列表"};
					ActionSheetDialog actionSheetDialog = new ActionSheetDialog(MOADownloadAttachListActivity.this.getActivity());
					actionSheetDialog.setCancelButtonTitle("取消");//底部多出取消按钮
					actionSheetDialog.addItems(items);//添加item条目
					actionSheetDialog.setOnItemClickListener(MOADownloadAttachListActivity.this);//监听
					actionSheetDialog.setCancelable(true);//可以取消
					actionSheetDialog.show();//显示
				}
			});

			// the file-type icon is looked up in assets by the file's extension
			String fileExtensionName = info.name.substring(info.name.lastIndexOf(".") + 1);
			try {
				InputStream in = getResources().getAssets().open(
						"imgRes/attachicon/ico_" + fileExtensionName + "_large@2x.png");
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				hodler.fileTypeIcon.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				hodler.fileTypeIcon.setImageResource(R.drawable.msb_default_file);
			}
			return v;
		}

		/**
		 * Caches one row's child views so recycled rows can be filled without new lookups.
		 */
		class DownloadViewHodler {
			ImageView fileTypeIcon;
			TextView titleTv;
			TextView sizeTv;
			ImageView opBtn;
		}
	}
}
