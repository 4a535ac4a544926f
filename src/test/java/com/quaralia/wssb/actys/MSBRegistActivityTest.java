/*
 * Registers a new account through the register screen reached from login. Its validation toasts
 * are checked in order before a valid submit, and then the account logs in and the stored photo
 * URL is checked. The static pick and albumAndCrop helpers replay the avatar flow the way the
 * system answers it. They tap the avatar and choose from the two-item action sheet. They answer
 * the album request with a PNG file, then answer the crop request that follows with a bitmap in
 * the data extra.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Register from the login screen: each check in order, an avatar from the album (cropped), then 注册成功! and the account logs in. */
public class MSBRegistActivityTest extends JobTest {

	@Test
	public void registerWithAlbumPhoto() throws IOException {
		MSBLoginActivity login = Robolectric.buildActivity(MSBLoginActivity.class).setup().get();
		click(login.registText);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MSBRegistActivity.class.getName(), next.getComponent().getClassName());
		MSBRegistActivity reg = Robolectric.buildActivity(MSBRegistActivity.class, next).setup().get();

		// nanoTime gives each run a new account name, so registration does not run into an
		// existing account.
		String name = "r" + System.nanoTime();
		// Each row holds the field to fill, its text, and the toast expected after the next
		// submit. Fields filled by earlier rows stay set, so each submit fails at the next check
		// in turn. The first row fills nothing, to hit the empty-account check.
		Object[][] steps = {{null, null, "登陆账号不能为空!"}, {reg.accountText, name, "手机号码不能为空!"},
				{reg.phoneText, "1391234567", "手机号码格式不正确!"}, {reg.phoneText, "13912345678", "密码不能为空!"},
				{reg.passwordText, "123456", "确认密码不能为空!"}, {reg.confirmPasswordText, "654321", "两次密码不一样!"}};
		for (Object[] step : steps) {
			if (step[0] != null) {
				((TextView) step[0]).setText((String) step[1]);
			}
			click(reg.registBtn);
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}

		// Item 0, 拍照, only has its camera-capture request checked; nothing answers it.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick(reg, reg.imageView, 0).intent.getAction());
		albumAndCrop(reg, reg.imageView);
		// Matching the confirm password to the 123456 entered earlier is the last change the
		// submit needs to pass.
		reg.confirmPasswordText.setText("123456");
		click(reg.registBtn);
		assertTrue(waitFor(reg::isFinishing));
		assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());

		loginAs(name, "123456", "");
		// The stored photo URL must end in ?v= followed by digits and .jpg. Passing the URL as the
		// message prints it when the pattern fails.
		assertTrue(ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl"),
				ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl").matches(".*\\?v=\\d+\\.jpg"));
	}

	/** Opens the avatar's action sheet, checks its items and taps one; returns the request it started. */
	public static ShadowActivity.IntentForResult pick(Activity activity, View avatar, int item) {
		click(avatar);
		Dialog sheet = ShadowDialog.getLatestDialog();
		ViewGroup items = (ViewGroup) sheet.findViewById(R.id.frm_sheet_items);
		assertEquals("拍照", ((TextView) items.getChildAt(0)).getText().toString());
		assertEquals("本地相册", ((TextView) items.getChildAt(1)).getText().toString());
		click(items.getChildAt(item));
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Picks a small image file from the album and returns the crop's bitmap, the way the system delivers both. */
	public static void albumAndCrop(Activity activity, View avatar) throws IOException {
		ShadowActivity.IntentForResult album = pick(activity, avatar, 1);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// A 200×160 bitmap written as PNG to the cache directory gives the album result a real
		// file URI for the crop step to receive.
		Bitmap image = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		File file = new File(activity.getCacheDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// The crop must be started on exactly the URI that the album returned.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(file), crop.intent.getData());
		// The crop's answer carries a 150×150 bitmap in the data extra, which is the form this
		// helper delivers to the activity's result handling.
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
	}
}
