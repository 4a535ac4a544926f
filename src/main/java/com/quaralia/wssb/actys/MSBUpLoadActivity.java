/*
 * Shows the attachments of one material record and lets the user add one by camera, gallery or
 * file chooser, or remove one by swiping. onCreate checks the record passed in, builds the list
 * and requests the server list. Each later action starts a task with a numeric id, and refresh
 * dispatches the result on that id to update mData, the adapter and the count text. An added file
 * is sent by UploadAttachmentsTask and, unless the screen was opened with from equal to banjian,
 * then registered by MaterialSubmitRequest before the list is reloaded. currentModel carries the
 * row chosen by a tap or swipe into the later download or delete callback.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.date.DateUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.api.ApplyDataParser;
import com.quaralia.wssb.api.AttachUtil;
import com.quaralia.wssb.request.DeleteAttachTask;
import com.quaralia.wssb.request.GetAttachListTask;
import com.quaralia.wssb.request.MaterialSubmitRequest;
import com.quaralia.wssb.request.UploadAttachmentsTask;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MSBUpLoadActivity extends MOABaseActivity implements
		AdapterView.OnItemClickListener, ActionSheetDialog.OnItemClickListener, CallbackTask.Listener {
	@InjectView(R.id.msb_upload_attach_tv)
	TextView attachTv;
	@InjectView(R.id.msb_upload_attach_lv)
	SwipeMenuListView attachLv;

	/**
	 * Passed in under the model extra; its ClientGuid keys the list and upload requests, and its
	 * count fields are parsed as integers.
	 */
	private MatericalDetailModel matericalDetailModel;
	/**
	 * Holds only the file being uploaded right now; addAttachFile clears it before adding.
	 */
	private List<AttachFileModel> upModel;
	/**
	 * Set before the camera starts so that onActivityResult case 0 knows where the photo was
	 * written.
	 */
	private File attachFile;
	private AttachAdapter mAdapter;
	/**
	 * Server-side attachment list that backs the adapter and the count label.
	 */
	private List<AttachFileModel> mData;
	/**
	 * Value of the from extra, defaulted to empty so that refresh can call equals on it.
	 */
	private String comFrom;
	/**
	 * Row picked by the last tap or swipe; read later by the download and delete callbacks.
	 */
	private AttachFileModel currentModel;
	/**
	 * Task ids passed to each request; refresh switches on them to route each result.
	 */
	private static final int Task_GetAttachListId = 1;
	private static final int Task_UpLoadFileId = 3;
	private static final int Task_MaterialSubmitID = 4;
	private static final int Task_AttachDeleteID = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_up_load_activity);

		getNbBar().setNBTitle("附件列表");
		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		getNbBar().nbRightText.setText("增加");

		comFrom = getIntent().getStringExtra("from");
		comFrom = (comFrom == null) ? "" : comFrom;
		matericalDetailModel = (MatericalDetailModel) getIntent()
				.getSerializableExtra("model");
		// Without a record and a non-empty ClientGuid no request can be built, so the screen
		// closes; the return keeps initView from running on a null record.
		if (matericalDetailModel == null
				|| matericalDetailModel.ClientGuid == null
				|| matericalDetailModel.ClientGuid.isEmpty()) {
			ToastUtil.show(this, "数据存在错误");
			finish();
			return;
		}
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		initView();
		// The loading indicator is hidden in the list-result handler in refresh.
		showLoading();
		getAttachList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path;
		switch (requestCode) {
		// Request code 0 uses the path that onItemClick stored in attachFile before the camera was
		// launched.
		case 0:
			// 拍照
			if (resultCode == RESULT_OK) {
				path = attachFile.getAbsolutePath();
				addAttachFile(path);
			}
			break;
		case 1:
			// 相册
			if (resultCode == RESULT_OK) {
				if (data == null || data.getData() == null)
					return;
				Uri uri = data.getData();
				// Looks up the gallery item's DATA column to turn the content Uri into a file
				// path; only the first row is read.
				Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						path = cursor.getString(column_index);
						addAttachFile(path);
					}
				}
			}
			break;
		case 2:
			// 本地文件
			if (resultCode == RESULT_OK) {
				if (data == null)
					return;
				// The file chooser started with request code 2 returns the chosen file's path as
				// the path extra.
				path = data.getStringExtra("path");
				addAttachFile(path);
			}
			break;
		default:
			break;
		}
	}

	private void getAttachList() {
		GetAttachListTask attachListTask = new GetAttachListTask(
				Task_GetAttachListId, this);
		attachListTask.clientGuid = matericalDetailModel.ClientGuid;
		attachListTask.start();
	}

	/**
	 * Checks the file, wraps it in a one-element upload list and starts the upload; the list is
	 * cleared first so that an earlier file is not sent again.
	 */
	private void addAttachFile(String path) {
		upModel.clear();
		attachFile = new File(path);
		if (attachFile.exists()) {
			long fileSize = AttachUtil.getFileSize(attachFile);
			// The limit is 8 × 1024 × 1024 = 8,388,608 bytes; a 9,000,000-byte file is rejected
			// and nothing is uploaded.
			if (fileSize > (1024 * 1024 * 8)) {
				ToastUtil.show(getContext(), "请选择小于8M的文件!");
			} else {
				AttachFileModel model = new AttachFileModel();
				model.AttachFileName = attachFile.getName();
				model.LocalPath = path;
				model.AttachURL = "";
				model.fileSize = AttachUtil.formatFileSize(fileSize);
				upModel.add(model);
				mAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(getContext(), "您选择的文件不存在!");
		}
		attachFile = new File("");
		// The upload starts only when a model was added; a missing or oversized file leaves
		// upModel empty. The result returns to refresh under Task_UpLoadFileId.
		if (upModel.size() > 0) {
			showLoading();
			UploadAttachmentsTask uploadTask = new UploadAttachmentsTask(
					Task_UpLoadFileId, this);
			uploadTask.attachFiles = upModel;
			uploadTask.clientGuid = matericalDetailModel.ClientGuid;
			uploadTask.start();
		}
	}

	/**
	 * Must run before any result arrives, because it creates upModel and the adapter that
	 * addAttachFile and refresh use.
	 */
	private void initView() {
		// Integer.valueOf throws NumberFormatException unless both counts are decimal integers;
		// e.g. MaxAttachCount 5 and AttachCount 2 show 2 uploaded and 3 remaining.
		attachTv.setText("已上传"
				+ matericalDetailModel.AttachCount
				+ "个附件,还能上传"
				+ String.valueOf(Integer
						.valueOf(matericalDetailModel.MaxAttachCount)
						- Integer.valueOf(matericalDetailModel.AttachCount))
				+ "个");
		// Each row gets a single red delete item 70 dp wide, so index 0 in the click listener
		// below is delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getActivity().getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				deleteItem.setWidth(AttachUtil.dp2px(70, getContext()));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		attachLv.setMenuCreator(creator);
		attachLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// Stored in the field because the dialog and the later delete result read it after
				// this call returns.
				currentModel = mData.get(position);
				switch (index) {
				case 0:
					AlertDialog.Builder builder = new AlertDialog.Builder(MSBUpLoadActivity.this);
					builder.setMessage("确定删除吗?");
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							showLoading();
							// The result comes back to refresh under Task_AttachDeleteID, which
							// removes currentModel from mData.
							DeleteAttachTask deleteTask = new DeleteAttachTask(Task_AttachDeleteID, MSBUpLoadActivity.this);
							deleteTask.attachGuid = currentModel.AttachGuid;
							deleteTask.start();
						}
					});
					builder.setNegativeButton("取消", null);
					builder.create().show();
					break;
				default:
					break;
				}
			}
		});
		if (mData == null) {
			mData = new ArrayList<AttachFileModel>();
		}
		upModel = new ArrayList<AttachFileModel>();
		mAdapter = new AttachAdapter();
		attachLv.setAdapter(mAdapter);
		attachLv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(int position) {
		// Positions follow the order of addItems in onNBRight: photo, album, local file.
		switch (position) {
		case 0:// 拍照
			// The file is named after the current time down to the second and placed in the upload
			// folder; the same File is read back in onActivityResult case 0.
			attachFile = new File(AppUtil.getStoragePath() + "/upload",
					DateUtil
							.format(new Date(), "yyyyMMddHHmmss") + ".jpg");
			AttachUtil.takePhoto(getActivity(), attachFile);
			break;
		case 1:// 相册选取
			AttachUtil.pickImage(getActivity());
			break;
		case 2:
			Intent i = new Intent(this, SMZJFileChoeseActivity.class);
			startActivityForResult(i, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches a download address for currentModel's AttachGuid, then opens the attachment with the
	 * returned JSON in the callback.
	 */
	public void getDownLoadUrl() {
		showLoading();
		AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				AttachHelper.openAttachment(getContext(), (JsonObject) obj,currentModel.AttachGuid);
			}
		},currentModel.AttachGuid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		currentModel = mData.get(position);
		// A row with a local path opens from disk. Otherwise it needs an AttachGuid to be fetched
		// from the server, and a row with neither is reported as bad data.
		if (currentModel.LocalPath == null || currentModel.LocalPath.isEmpty()) {
			if (currentModel.AttachGuid == null || currentModel.AttachGuid.isEmpty()) {
				ToastUtil.show(this, "数据存在错误");
			} else {
				getDownLoadUrl();
			}
		} else {
			FileUtil.openFile(this, currentModel.LocalPath);
		}
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		// Blocks adding once the list reaches the maximum, e.g. 5 of 5. Otherwise it offers the
		// three sources, and the choice arrives in onItemClick(int).
		if (mData.size() >= Integer.valueOf(matericalDetailModel.MaxAttachCount)) {
			ToastUtil.show(this, "已超过最大附件数量");
		} else {
			ActionSheetDialog actionSheet = new ActionSheetDialog(getActivity());
			actionSheet.setCancelButtonTitle("取消");
			actionSheet.addItems("拍照", "相册", "本地文件");
			actionSheet.setOnItemClickListener(this);
			actionSheet.setCancelable(true);
			actionSheet.show();
		}
	}

	@Override
	public void refresh(int what, Object obj) {
		switch (what) {
		case Task_GetAttachListId:
				// On success the list is replaced with the parsed server list. The count label is
				// recomputed from its size rather than from the record's AttachCount, e.g. a
				// maximum of 5 with 4 rows shows 1 remaining.
				new ResponseHandler((BaseActivity) getActivity(),
						(JsonObject) obj, new ResponseHandler.SuccessCallback() {
							@Override
							public void deal() {
								hideLoading();
								mData.clear();
								mData.addAll(ApplyDataParser
										.parseAttachList(obj));
								mAdapter.notifyDataSetChanged();
								attachTv.setText("已上传"
										+ String.valueOf(mData.size())
										+ "个附件,还能上传"
										+ String.valueOf(Integer
												.valueOf(matericalDetailModel.MaxAttachCount)
												- mData.size()) + "个");

							}
						}, null, null, null).handleResponse();
			break;
		case Task_UpLoadFileId:
			// This task reports a Boolean, not a JsonObject.
			boolean result = (Boolean) obj;
			if (result) {
				// With from equal to banjian the list is reloaded at once; otherwise the material
				// is submitted first and the reload waits for that success. Loading stays shown
				// across the chain until the list result hides it.
				if (comFrom.equals("banjian")) {
					ToastUtil.show(this, "附件上传成功");
					getAttachList();
				} else {
					MaterialSubmitRequest submitRequest = new MaterialSubmitRequest(Task_MaterialSubmitID, this);
					submitRequest.onlineMaterialGuid = matericalDetailModel.MaterialInstanceGuid;
					submitRequest.start();
				}
			} else {
				ToastUtil.show(this, "附件上传失败");
				hideLoading();
			}
			break;
		case Task_MaterialSubmitID:
			new ResponseHandler((BaseActivity) getActivity(),
					(JsonObject) obj, new ResponseHandler.SuccessCallback() {
						@Override
						public void deal() {
							ToastUtil.show(MSBUpLoadActivity.this, "附件上传成功");
							getAttachList();
						}
					}, null, null, null).handleResponse();
			break;
		case Task_AttachDeleteID:
			new ResponseHandler((BaseActivity) getActivity(),
					(JsonObject) obj, new ResponseHandler.SuccessCallback() {
						@Override
						public void deal() {
							hideLoading();
							ToastUtil.show(MSBUpLoadActivity.this, "删除成功");
							// The row is removed locally instead of reloading, and the label is
							// recomputed from the smaller size.
							mData.remove(currentModel);
							attachTv.setText("已上传"
									+ String.valueOf(mData.size())
									+ "个附件,还能上传"
									+ String.valueOf(Integer
											.valueOf(matericalDetailModel.MaxAttachCount)
											- mData.size()) + "个");
							mAdapter.notifyDataSetChanged();
						}
					}, null, null, null).handleResponse();
			break;
			
		default:
			break;
		}

	}

	/**
	 * Reads mData directly, so every change to mData must be followed by notifyDataSetChanged.
	 */
	class AttachAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public AttachFileModel getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id; rows carry no other id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity()
						.getApplicationContext(),
						R.layout.msb_upload_file_adapter, null);
				// The holder stores itself as the view's tag, so a recycled convertView already
				// carries it.
				new ViewHolder(convertView);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			AttachFileModel item = getItem(position);
			// The icon is chosen by AttachUtil from the file name.
			holder.iv_icon.setImageBitmap(AttachUtil.getFileIcon(item.AttachFileName, MSBUpLoadActivity.this));
			holder.tv_name.setText(item.AttachFileName);
			return convertView;
		}

		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;
			TextView tv_length;

			public ViewHolder(View view) {
				iv_icon = (ImageView) view.findViewById(R.id.msb_file_img);
				tv_name = (TextView) view.findViewById(R.id.msb_file_name);
				view.setTag(this);
			}
		}
	}
}
