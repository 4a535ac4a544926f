/*
 * Keeps a record of file downloads in the Frame_DownLoad table and hands the transfers themselves
 * to the shared Downloader. addDownload first tries to open an already finished copy through
 * openIfDownloaded. Otherwise it falls to startDownload, which picks a storage folder from the
 * type, starts the Downloader and writes a row with insertDownload. Status 4 marks a finished
 * download in the queries, and status 1 is what new rows and mismatched files get. Each database
 * method reopens the shared database field from DbOpenHelper first, so none depends on an earlier
 * call having set it.
 */
package com.quaralia.mobileoa.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.db.DbOpenHelper;
import com.quaralia.frame.core.download.Downloader;
import com.quaralia.frame.core.download.DownloadItem;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.mobileoa.actys.MOADownloadAttachManagerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadManager {

	private SQLiteDatabase database;
	/**
	 * Two-decimal format used by percent.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	Context context;
	Downloader downloadHelper;
	DbOpenHelper dbHelper;
	/**
	 * Screen that startDownload opens when called with startup false.
	 */
	Class activityClass;

	public DownloadManager(Context context) {
		this.context = context;
		downloadHelper = Downloader.getInstance(context);
		dbHelper = DbOpenHelper.getInstance();
		activityClass = MOADownloadAttachManagerActivity.class;
	}

	/**
	 * Returns the download id, or -1 when the URL already has a finished file that was just
	 * opened. With goto_download_mgr set, the finished-file check is skipped and startDownload may
	 * restart an existing record. startup is passed as true, so no screen is opened on this path.
	 */
	public long addDownload(String DownloadUrl, String fullName,
			String downLoadType, boolean goto_download_mgr) {
		// 避免重复下载
		if (goto_download_mgr)
			return startDownload(DownloadUrl, fullName, downLoadType, true,
					goto_download_mgr);
		else if (!openIfDownloaded(DownloadUrl))
			return startDownload(DownloadUrl, fullName, downLoadType, true,
					goto_download_mgr);
		return -1;

	}

	/**
	 * Returns the id of the new or existing record. An existing record is restarted only when
	 * goto_download_mgr is set; otherwise its id comes back and nothing is started.
	 */
	long startDownload(String DownloadUrl, String fullName,
			String downLoadType, boolean startup, boolean goto_download_mgr) {

		if (!startup) {
			Intent intent = new Intent(context, activityClass);
			intent.putExtra("Download", true);
			context.startActivity(intent);
		}
		DownloadItem item = findByUrl(DownloadUrl);
		DownloadItem newItem = new DownloadItem();
		String filePath = "";
		// Types other than the five listed leave filePath empty.
		if ("TODO".equals(downLoadType)) {
			filePath = AppUtil.getStoragePath() + "/attach/todo";
		} else if ("NETDISK".equals(downLoadType)) {
			filePath = AppUtil.getStoragePath() + "/attach/netdisk";
		} else if ("CLASSITFY".equals(downLoadType)) {
			filePath = AppUtil.getStoragePath() + "/attach/classitfy";
		} else if ("MAIL".equals(downLoadType)) {
			filePath = AppUtil.getStoragePath() + "/attach/mail";
		} else if ("IM".equals(downLoadType)) {
			filePath = AppUtil.getStoragePath() + "/im";
		}

		// For a new item the Downloader starts before the row is written. If downloadId is still 0
		// or below at that point, insertDownload assigns it on the same object, and that is the id
		// returned.
		if (item == null) {
			newItem.name = fullName;
			newItem.url = DownloadUrl;
			newItem.type = downLoadType;
			newItem.status = 1;
			newItem.fileDir = filePath;
			downloadHelper.startDownload(newItem, goto_download_mgr);
			insertDownload(newItem);
			return newItem.downloadId;
		} else {
			if (goto_download_mgr) {
				if ("TODO".equals(downLoadType)) {
					// 重新下载
					File file = new File(item.localPath);
					file.delete();
					goto_download_mgr = true;// 不论什么情况都强制下载(TODO)
				}
				// 更新数据库
				deleteById(item.downloadId);

				item.fileDir = filePath;
				downloadHelper.startDownload(item, goto_download_mgr);
				insertDownload(item);
				return item.downloadId;
			}
			return item.downloadId;
		}
	}

	/**
	 * Example: current 512 and total 2048 give 25.0, formatted as "25.00"; a zero total returns
	 * "0" instead of dividing.
	 */
	public String percent(int current, int total) {
		if (total == 0)
			return "0";
		// 百分比
		return decimalFormat.format(current * 1.0f / total * 100);
	}

	/**
	 * Returns each row whose status is not 4. Before an item is added, fixDownloadStatus may reset
	 * its status to 1, both on the returned object and in the table.
	 */
	public ArrayList<DownloadItem> getAllDownloads() {
		ArrayList<DownloadItem> downloads = new ArrayList<DownloadItem>();
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database
				.rawQuery("select * from Frame_DownLoad where Status!=4", null);
		while (cursor.moveToNext()) {
			DownloadItem item = new DownloadItem();
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
			fixDownloadStatus(item);
			downloads.add(item);
		}
		cursor.close();
		return downloads;
	}

	/**
	 * Finished rows of one type and file type; unlike getAllDownloads, statuses are not rechecked
	 * against the files.
	 */
	public ArrayList<DownloadItem> getFinishedDownloadsByTypeAndFileType(
			String downLoadType, String outFileType) {
		ArrayList<DownloadItem> downloads = new ArrayList<DownloadItem>();
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select * from Frame_DownLoad where Type = ? and FileType = ? and Status=4",
						new String[] { String.valueOf(downLoadType),
								String.valueOf(outFileType) });
		while (cursor.moveToNext()) {
			DownloadItem item = new DownloadItem();
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
			downloads.add(item);
		}
		cursor.close();
		return downloads;
	}

	/**
	 * Removal is delegated to the Downloader; this method does not delete the table row, which
	 * removeDownload does.
	 */
	public void removeDownloadRecord(long downloadId) {
		downloadHelper.removeById(downloadId);
	}

	/**
	 * Skips items with no local path or an empty recorded size. Otherwise, if the file length
	 * differs from FileSize and the Downloader is not running this id, status becomes 1. Example:
	 * FileSize "2048" with a 1000-byte or missing file (length 0) and no running task resets the
	 * row. FileSize must be a whole number, or parseLong throws.
	 */
	void fixDownloadStatus(DownloadItem item) {
		if (item.localPath == null) {
			return;
		}
		File file = new File(item.localPath);
		// 文件大小与FileSize不一致且下载任务不在进行中时，将状态重置为1

		if ((!"".equals(item.fileSize))
				&& (file.length() != (Long.parseLong(item.fileSize)))
				&& (!Downloader.getInstance(context).isRunning(item.downloadId))) {

			item.status = 1;
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Status", item.status);
			// SQLite compares column names case-insensitively, so DownloadId here matches the
			// DownLoadId column written by insertDownload.
			int updateCount = database.update("Frame_DownLoad", values,
					"DownloadId = ?", new String[] { String.valueOf(item.downloadId) });
			Log.i("DownloadManager", "updateCount=" + updateCount);

		}

	}

	/**
	 * item.localPath is written as it stands, so it must already point at the renamed file.
	 */
	public void updateFileName(String newName, DownloadItem item) {
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Name", newName);
		values.put("LocalPath", item.localPath);
		int updateCount = database.update("Frame_DownLoad", values,
				"DownloadId = ?", new String[] { String.valueOf(item.downloadId) });
		Log.i("DownloadManager", "updateCount=" + updateCount);
	}

	/**
	 * Returns true only after opening a file whose first matching row has status 4 and whose local
	 * file exists with non-zero length. No row, an empty path or any other status returns false
	 * without opening anything.
	 */
	public boolean openIfDownloaded(String urlString) {
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select * from Frame_DownLoad where Url = ?",
						new String[] { String.valueOf(urlString) });

		// The item stays empty when no row matches, so the null localPath check below covers that
		// case.
		DownloadItem item = new DownloadItem();
		if (cursor.moveToNext()) {
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
		}

		cursor.close();
		if (null == item.localPath || "".equals(item.localPath))
			return false;
		File file = new File(item.localPath);
		Log.i("DownloadManager", "file.length=" + file.length());
		if (file.exists() && file.length() != 0L) {
			if (item.status == 4) {
				// 已经下载完成，直接打开
				FileUtil.openFile(context, file);
				return true;
			}
		}
		return false;
	}

	/**
	 * Same filter as getFinishedDownloadsByTypeAndFileType, without the file type condition.
	 */
	public ArrayList<DownloadItem> getFinishedDownloadsByType(
			String downLoadType) {
		ArrayList<DownloadItem> downloads = new ArrayList<DownloadItem>();
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from Frame_DownLoad where "
				+ "Type = ?"
				+ " and Status=4", new String[] { String.valueOf(downLoadType) });
		while (cursor.moveToNext()) {
			DownloadItem item = new DownloadItem();
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
			downloads.add(item);
		}
		cursor.close();
		return downloads;
	}

	/**
	 * findById returns an empty item rather than null when no row matches, and that item is still
	 * passed to the Downloader.
	 */
	public void deleteDownloadItem(long downloadId) {
		DownloadItem item = findById(downloadId);
		downloadHelper.removeItem(item);
	}

	public void insertDownload(DownloadItem item) {
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// A missing id is filled with the id of a newly created, never started Thread object. The
		// caller's item is updated too, which startDownload relies on for its return value.
		if (item.downloadId <= 0) {
			item.downloadId = new Thread().getId();// 创建下载ID
		}

		values.put("DownLoadId", item.downloadId);
		values.put("Name", item.name);
		values.put("Type", item.type);
		values.put("FileSize", item.fileSize == null ? "" : item.fileSize);
		values.put("Status", item.status);
		values.put("LocalPath", item.localPath);
		values.put("Url", item.url);
		values.put("FileDir", item.fileDir);
		// fileType is derived from the name at insert time and also stored back on the item.
		item.fileType = getFileType(item.name);
		values.put("FileType", item.fileType);

		// insert returns -1 on failure, which is only logged.
		long result = database.insert("Frame_DownLoad", null, values);
		Log.i("MOADownLoadAction", "insert size =" + result);
	}

	/**
	 * Never returns null: with no matching row the item keeps default fields, unlike findByUrl.
	 */
	public DownloadItem findById(long downloadId) {
		DownloadItem item = new DownloadItem();
		database = dbHelper.getWritableDatabase();
		// The id is a long, so building the SQL by concatenation yields only a number here.
		Cursor cursor = database
				.rawQuery("select * from Frame_DownLoad where DownloadId = "
						+ downloadId, null);
		if (cursor.moveToNext()) {
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
		}
		cursor.close();
		return item;
	}

	/**
	 * Returns null when no row has this URL; only the first matching row is read.
	 */
	public DownloadItem findByUrl(String url) {
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select * from Frame_DownLoad where Url = ?",
				new String[] { String.valueOf(url) });

		DownloadItem item = null;
		if (cursor.moveToNext()) {
			item = new DownloadItem();
			item.downloadId = cursor.getLong(cursor.getColumnIndex("DownLoadId"));
			item.status = cursor.getInt(cursor.getColumnIndex("Status"));
			item.type = cursor.getString(cursor.getColumnIndex("Type"));
			item.fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
			item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
			item.name = cursor.getString(cursor.getColumnIndex("Name"));
			item.url = cursor.getString(cursor.getColumnIndex("Url"));
			item.fileDir = cursor.getString(cursor.getColumnIndex("FileDir"));
			item.fileType = cursor.getString(cursor.getColumnIndex("FileType"));
		}
		cursor.close();
		return item;
	}

	/**
	 * Takes the text after the last dot, or the whole name when there is none, and checks it
	 * against the office, photo, music and video suffix sets in that order. Example: "report.pdf"
	 * tests "pdf". No match keeps FILE_TYPE_OTHER, and a null name throws.
	 */
	public String getFileType(String fileName) {
		String fileType = "FILE_TYPE_OTHER";
		// 根据文件名后缀判断文件类型
		String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
		if (DownloadItem.FILE_SUFFIX_OF_OFFICE.contains(suffix))
			fileType = "FILE_TYPE_OFFICE";
		else if (DownloadItem.FILE_SUFFIX_OF_PHOTO.contains(suffix))
			fileType = "FILE_TYPE_PHOTO";
		else if (DownloadItem.FILE_SUFFIX_OF_MUSIC.contains(suffix))
			fileType = "FILE_TYPE_MUSIC";
		else if (DownloadItem.FILE_SUFFIX_OF_VIDEO.contains(suffix))
			fileType = "FILE_TYPE_VIDEO";
		return fileType;
	}

	/**
	 * Removes only the table row; this method neither touches the local file nor calls the
	 * Downloader.
	 */
	void deleteById(long downloadId) {
		database = dbHelper.getWritableDatabase();
		int deleteCount = database.delete("Frame_DownLoad", "DownloadId = ?",
				new String[] { String.valueOf(downloadId) });
		Log.i("DownloadManager", "delete count=" + deleteCount);
	}

	public void removeDownload(long downloadId) {
		deleteById(downloadId);
	}
}
