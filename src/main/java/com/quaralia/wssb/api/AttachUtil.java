/*
 * Small helpers for attachment screens with no shared state, so they can be called in any order.
 * They read a file's size, choose an icon bitmap from assets by file extension, and format byte
 * counts with a unit. They also launch the gallery picker or the camera with fixed request codes,
 * check an eleven-digit mobile number and convert dp to pixels.
 */
package com.quaralia.wssb.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;

import com.quaralia.frame.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 业务相关的一些工具方法类
 */
public class AttachUtil {

	/**
	 * 获得文件大小
	 * 
	 * @param f
	 *            文件
	 * @return 文件大小，文件不存在时为0
	 */
	public static long getFileSize(File f) {
		// Stays 0 when the file is missing or cannot be opened. Otherwise it is whatever
		// available() reports on a freshly opened stream.
		long size = 0;

		if (f.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				size = fis.available();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return size;
	}

	/**
	 * 获取响应的附件图标,如果相应的图标不存在,会返回默认的图标
	 * 
	 * @param fileName
	 *            文件名
	 * @param context
	 * @return 附件图标
	 */

	public static Bitmap getFileIcon(String fileName, Context context) {
		Bitmap icon = null;
		// Null names, empty names and names without a dot use the article icon. The extension is
		// the text after the last dot, with case kept; for example, report.final.PDF gives PDF.
		String fileType = "article";
		if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
			fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
		}

		try {
			InputStream in = context.getResources().getAssets()
					.open("imgRes/attachicon/ico_" + fileType + "_large@2x.png");
			icon = BitmapFactory.decodeStream(in);
			in.close();
			// An asset that opened but did not decode falls back to the article icon.
			if (icon == null) {
				in = context.getResources().getAssets()
						.open("imgRes/attachicon/ico_" + "article" + "_large@2x.png");
				icon = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (IOException e) {
			// A missing asset throws, so an extension with no matching icon gets the packaged
			// default drawable, not the article asset.
			icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.msb_default_file);
		}
		return icon;
	}

	/**
	 * 文件大小单位转换，由b->k,m,g
	 * 
	 * @param b
	 *            字节数
	 * 
	 * @return 带单位的文件大小
	 */
	public static String formatFileSize(long b) {
		String sizeStr = null;

		DecimalFormat df = new DecimalFormat("#.00");
		// Zero is special-cased because the pattern #.00 would print it as .00. Each unit is 1024
		// of the one below: 512 gives 512.00B, 1536 gives 1.50K and 1048576 gives 1.00M.
		if (b == 0)
			sizeStr = "0B";
		else if (b < 1024)
			sizeStr = df.format((double) b) + "B";
		else if (b < 1024 * 1024)
			sizeStr = df.format((double) b / 1024) + "K";
		else if (b < 1024 * 1024 * 1024)
			sizeStr = df.format((double) b / (1024 * 1024)) + "M";
		else
			sizeStr = df.format((double) b / (1024 * 1024 * 1024)) + "G";
		return sizeStr;
	}

	public static void pickImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// The result comes back with request code 1. takePhoto uses 0, so the activity can tell a
		// gallery pick from a photo.
		activity.startActivityForResult(intent, 1);
	}

	public static void takePhoto(Activity activity,File imagePhotoFile ) {
		try {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// The camera writes the full image into the given file rather than returning a
			// thumbnail. The caller reads that file when the result with code 0 arrives.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(imagePhotoFile));

			activity.startActivityForResult(intent, 0);

		} catch (Exception ex) {
			// Any failure to start the camera, such as having no activity to handle the intent, is
			// only printed.
			ex.printStackTrace();
		}
	}

	
	/**
	 * Applies the same eleven-digits-starting-with-1 rule as AttachHelper.isPhoneNumber.
	 */
	public static boolean isMobilePhone(String phone) {
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	
	/**
	 * The result is truncated toward zero. For example, 3 dp at density 1.5 is 4.5, which returns
	 * 4.
	 */
	public static int dp2px(int dpVal, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpVal, context.getResources().getDisplayMetrics());
	}
	
}
