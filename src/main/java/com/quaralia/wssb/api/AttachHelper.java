/*
 * Gathers static entry points used by screens: opening an attachment from a server reply, offering
 * a dial list for phone numbers, and starting the task-kind, task-list, task-detail and
 * attachment-URL requests. openAttachment hands the reply to ResponseHandler. Its success branch
 * reads UserArea.AttachURL and takes the last path piece as the file name. It then either opens a
 * stored copy or starts a download whose outcome reaches the nested DownloadCallback. The start
 * methods return nothing; results come back only through the RefreshHandler stored on each new
 * request. The context given to openAttachment, and held by DownloadCallback, must be a
 * BaseActivity, because it is cast to call hideLoading.
 */
package com.quaralia.wssb.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.download.DownloadListener;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.wssb.request.GetAttachUrlTask;
import com.quaralia.wssb.request.TaskDetailRequest;
import com.quaralia.wssb.request.TaskKindsByCodeNameRequest;
import com.quaralia.wssb.request.TaskListRequest;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帮助开启一些业务场景，如附件下载
 * 
 * 
 */
public class AttachHelper {

	// 打开附件操作
	public static void openAttachment(final Context context,
			final JsonObject json, final String guid) {
		((BaseActivity) context).hideLoading();
		// ResponseHandler decides from the reply which of the four callbacks below to run. The
		// three failure callbacks only show a toast, with the server message or a fixed text.
		new ResponseHandler((BaseActivity) context,json, new ResponseHandler.SuccessCallback() {
			
			@Override
			public void deal() {
					String urlStr =json.getAsJsonObject("UserArea").get("AttachURL").getAsString(); // 附件url
					String[] split = urlStr.split("/");
					String fileName = "";
					if (split.length > 1) {
					    fileName = split[split.length - 1];
					    try {
							// Percent escapes are decoded so the stored name matches the real
							// name; for example, x%20y.pdf becomes "x y.pdf". If decoding throws,
							// the raw piece is kept.
							fileName = URLDecoder.decode(fileName,"UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						AttachmentStorage storage = new AttachmentStorage(
								context);
						// The listener must be attached before downloadAttach runs, so that a
						// finished or failed download hides the loading indicator and opens or
						// reports the file.
						storage.downloader.setDownloadListener(new DownloadCallback(
								context));

						// A stored copy found under this name and guid is opened directly with no
						// network call. Otherwise the result arrives later through
						// DownloadCallback.
						if (storage.attachmentExists(fileName, guid)) {
							((BaseActivity) context).hideLoading();
							FileUtil.openFile(context, storage.getAttachPath(
									fileName, guid));
						} else {	
							storage.downloadAttach(guid, urlStr, fileName, false);
						}
					} else {
						((BaseActivity) context).hideLoading();
						ToastUtil.show(context, "数据存在错误");
					}
				}
		}, new ResponseHandler.BusinessFailureCallback() {
			
			@Override
			public void deal(String message) {
				ToastUtil.show(context, message);
			}
		}, new ResponseHandler.EmptyCallback() {
			
			@Override
			public void deal() {
				ToastUtil.show(context, "网络请求超时");
			}
			
		}, new ResponseHandler.StatusFailureCallback() {
			
			@Override
			public void deal(String message) {
				ToastUtil.show(context, message);
			}
		}).handleResponse();
	}

	/**
	 * Description：显示拨打电话窗口
	 * 
	 * @param context
	 * @param phoneNumbers
	 */
	public static void showCallDialog(final Context context,final String[] phoneNumbers) {
		// An empty array shows no dialog at all. The array is rewritten in place, so the caller
		// sees the prefixed numbers afterwards.
		if (phoneNumbers.length > 0) {
			for (int i = 0; i < phoneNumbers.length; i++) {
				String number = phoneNumbers[i];
				// 默认是成都的市话
				if (!number.startsWith("028") && !isPhoneNumber(number)){
					// Example: 12345678 becomes 028-12345678. Both 13912345678 (eleven digits
					// starting with 1) and 02887654321 stay unchanged.
					number = "028-" + number;
				}
				phoneNumbers[i] = number;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("打电话");
			builder.setItems(phoneNumbers,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// arg1 indexes the same rewritten array, so the call uses the prefixed
						// number. ACTION_CALL places the call directly instead of only opening the
						// dialer.
						Intent callIntent = new Intent(
								Intent.ACTION_CALL, Uri.parse("tel:"
								+ phoneNumbers[arg1]));
					    context.startActivity(callIntent);
					}
				});
			builder.create().show();
		}
	}

	public static void startLoadTaskKinds(BaseTask.RefreshHandler callback, String codeName) {
		TaskKindsByCodeNameRequest taskKindsByCodeNameRequest = new TaskKindsByCodeNameRequest();
		taskKindsByCodeNameRequest.codeName = codeName;
		taskKindsByCodeNameRequest.callback = callback;
		taskKindsByCodeNameRequest.start();
	}
	/**
	 * The seven string arguments map to same-named fields. Note that currentPageIndex comes before
	 * pageSize at the end.
	 */
	public static void startLoadTaskList(BaseTask.RefreshHandler callback, String applyerType,
			String taskName, String ouGuid, String taskClassForPersion,
			String taskClassForCompany, String currentPageIndex,
			String pageSize) {
		TaskListRequest taskListRequest = new TaskListRequest();
		taskListRequest.applyerType = applyerType;
		taskListRequest.currentPageIndex = currentPageIndex;
		taskListRequest.taskName = taskName;
		taskListRequest.ouGuid = ouGuid;
		taskListRequest.taskClassForPersion = taskClassForPersion;
		taskListRequest.taskClassForCompany = taskClassForCompany;
		taskListRequest.pageSize = pageSize;
		taskListRequest.callback = callback;
		taskListRequest.start();
	}
	
	/**
	 * Only a whole string of exactly eleven digits that starts with 1 matches. Dashes, spaces or a
	 * leading + make it fail.
	 */
	public static boolean isPhoneNumber(String phone) {
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	public static void startLoadTaskDetail(BaseTask.RefreshHandler callback, String taskGuid) {
		TaskDetailRequest taskDetailRequest = new TaskDetailRequest();
		taskDetailRequest.taskGuid = taskGuid;
		taskDetailRequest.callback = callback;
		taskDetailRequest.start();
	}

	public static void startLoadAttachUrl(BaseTask.RefreshHandler callback, String attachGuid) {
		GetAttachUrlTask getAttachUrlTask = new GetAttachUrlTask();
		getAttachUrlTask.attachGuid = attachGuid;
		getAttachUrlTask.callback = callback;
		getAttachUrlTask.start();
	}

	/**
	 * Reacts only to the end of a download. Both onError and onFinish hide the loading indicator,
	 * and onFinish then opens the saved path. Start, progress and pause events are ignored.
	 */
	static class DownloadCallback implements DownloadListener {
		private Context context;

		public DownloadCallback(Context context) {
			this.context = context;
		}

		@Override
		public void onError(long taskId, String errorMessage) {
			((BaseActivity) context).hideLoading();
			ToastUtil.show(context, "下载文件失败");
		}

		@Override
		public void onFinish(long taskId, String filePath) {
			((BaseActivity) context).hideLoading();
			FileUtil.openFile(context, filePath);
		}

		@Override
		public void onStart(long taskId, int totalSize) {
		}

		@Override
		public void onPercent(long taskId, int currentSize, int totalSize) {
		}

		@Override
		public void onPanse(long taskId) {
		}

	}

}
