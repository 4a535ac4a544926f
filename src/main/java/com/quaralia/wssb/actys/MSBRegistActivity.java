/*
 * Registration screen. Tapping the avatar opens an action sheet that takes a photo or picks a
 * gallery image, and a picked image goes through the 150 by 150 crop action first. Each returned
 * bitmap is saved via FileUtils under a timestamp name and shown, with its path and name kept in
 * headPath and fileName. registClick validates the fields in order. register Base64-encodes the
 * saved image and starts a UserRegisterTask with this activity as callback, and refresh toasts and
 * finishes on success.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachUtil;
import com.quaralia.wssb.request.UserRegisterTask;
import com.quaralia.wssb.utils.FileUtils;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 注册界面
 * 
 */
public class MSBRegistActivity extends MOABaseActivity implements ActionSheetDialog.OnItemClickListener, BaseTask.RefreshHandler {

	@InjectView(R.id.msb_regist_account)
	EditText accountText;
	@InjectView(R.id.msb_regist_phone)
	EditText phoneText;
	@InjectView(R.id.msb_regist_image)
	RoundedImageView imageView;
	@InjectView(R.id.msb_regist_password)
	EditText passwordText;
	@InjectView(R.id.msb_regist_confirm_password)
	EditText confirmPasswordText;

	@InjectView(R.id.msb_regist_btn)
	Button registBtn;

	/**
	 * Request codes that route onActivityResult: 1001 camera, 1002 gallery pick, 1003 crop; they
	 * must stay distinct.
	 */
	private static final int OpenPhoto_REQUESTCODE = 1002;
	private static final int TAKE_PICTURE = 1001;
	private static final int SetPhotoZoomRequestCode = 1003;

	private static final int TaskId_Register = 0x01;

	/**
	 * Empty until an image is saved, and then register sends an empty photo; since .jpg is always
	 * appended to fileName, registering without an image sends photoName ".jpg".
	 */
	private String headPath = "";
	private String fileName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_regist_activity);
		setTheme(R.style.ActionSheetStyleIOS7);
		getNbBar().hide();
	}

	@OnClick(R.id.msb_regist_image)
	public void imageClick() {
		ActionSheetDialog actionSheet = new ActionSheetDialog(this);
		actionSheet.setCancelButtonTitle("取消");
		actionSheet.addItems("拍照", "本地相册");
		actionSheet.setOnItemClickListener(this);
		actionSheet.setCancelable(true);
		actionSheet.show();
	}

	@Override
	public void onItemClick(int index) {
		// Index 0 is the first added item, the camera, and 1 the gallery; any other index does
		// nothing.
		switch (index) {
		case 0:
			photo();
			break;

		case 1:
			openpic();
			break;
		}
	}

	// 调用照相
	public void photo() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, TAKE_PICTURE);
	}

	private void openpic() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, OpenPhoto_REQUESTCODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// Without an output URI the camera returns a thumbnail bitmap in the data extra; only
			// a RESULT_OK result is used.
			if (resultCode == RESULT_OK) {
				fileName = String.valueOf(System.currentTimeMillis());
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				String path = FileUtils.saveBitmap(bitmap, fileName);
				imageView.setImageBitmap(bitmap);
				headPath = path;
			}
			break;
		case OpenPhoto_REQUESTCODE:
			if (data != null) {
				Uri uri = data.getData();
				// The picked URI is not saved directly; it goes to cropping, whose result comes
				// back under SetPhotoZoomRequestCode.
				startPhotoZoom(uri);
			}
			break;
		case SetPhotoZoomRequestCode:
			if (data != null) {
				Bundle extras = data.getExtras();
				// Because return-data is set, the crop result carries the bitmap inline and is
				// saved and shown like a camera photo.
				Bitmap bitmap = (Bitmap) extras.get("data");
				fileName = String.valueOf(System.currentTimeMillis());
				String path = FileUtils.saveBitmap(bitmap, fileName);
				imageView.setImageBitmap(bitmap);
				headPath = path;
			}
			break;
		}
	}

	/**
	 * 回调
	 * 
	 */
	public void refresh(Object response) {
		hideLoading();

		new ResponseHandler(MSBRegistActivity.this, (JsonObject) response, new ResponseHandler.SuccessCallback() {

			public void deal() {

				ToastUtil.show(MSBRegistActivity.this, "注册成功!");

				finish();
			}
		}, null, null, null).handleResponse();
	}

	// 用File对象打开本地图片
	private String encodeBase64File(String path) throws IOException {
		// Reads the file into a buffer sized from its length; DEFAULT Base64 inserts line breaks
		// into the output.
		File file = new File(path);
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	// 提交注册
	private void register() throws IOException {

		// Shown before encoding, so registClick's catch hides it again if encoding throws.
		showLoading();
		UserRegisterTask registerTask = new UserRegisterTask();
		// Fields are sent as typed, without trimming.
		registerTask.userName = accountText.getText().toString();
		registerTask.password = passwordText.getText().toString();
		registerTask.photo = !headPath.equals("") ? encodeBase64File(headPath) : headPath;
		registerTask.photoName = fileName + ".jpg";
		registerTask.mobile = phoneText.getText().toString();
		registerTask.callback = this;
		registerTask.start();
	}

	/**
	 * 注册提交
	 */
	@OnClick(R.id.msb_regist_btn)
	public void registClick() {

		// Checks stop at the first failure: account, phone present, phone format via
		// AttachUtil.isMobilePhone, password, confirmation, then equal passwords.
		if (TextUtils.isEmpty(accountText.getText())) {
			ToastUtil.show(this, "登陆账号不能为空!");
		} else if (TextUtils.isEmpty(phoneText.getText())) {
			ToastUtil.show(this, "手机号码不能为空!");
		} else if (!AttachUtil.isMobilePhone(phoneText.getText().toString())) {
			ToastUtil.show(this, "手机号码格式不正确!");
		} else if (TextUtils.isEmpty(passwordText.getText())) {
			ToastUtil.show(this, "密码不能为空!");
		} else if (TextUtils.isEmpty(confirmPasswordText.getText())) {
			ToastUtil.show(this, "确认密码不能为空!");
		} else if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
			ToastUtil.show(this, "两次密码不一样!");
		} else {
			try {
				register();
			} catch (Exception e) {
				hideLoading();
				ToastUtil.show(this, "图像存在问题!");
				e.printStackTrace();
			}
		}

	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent();
		// The crop action is named by its string, and its result is read under
		// SetPhotoZoomRequestCode.
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, SetPhotoZoomRequestCode);
	}

}
