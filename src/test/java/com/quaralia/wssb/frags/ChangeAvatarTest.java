/*
 * Drives the avatar change on the 我的 tab for a newly registered account and judges each upload by
 * its toast and by the photo URL kept in config. The camera path comes first, then the
 * album-and-crop path, then a camera upload with a corrupted stored password. pick and
 * albumAndCrop come from MSBRegistActivityTest and hand back or answer the picture requests the
 * avatar tap starts.
 */
package com.quaralia.wssb.frags;

import static com.quaralia.wssb.actys.MSBRegistActivityTest.albumAndCrop;
import static com.quaralia.wssb.actys.MSBRegistActivityTest.pick;
import static com.quaralia.wssb.actys.AppStartTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.actys.AppStartTest;
import com.quaralia.wssb.actys.MSBMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** 我的 tab → avatar → 拍照 or 本地相册 (cropped) → uploaded: 修改成功 and the new PhotoUrl stored; a refused upload shows the server's message. */
public class ChangeAvatarTest extends JobTest {

	@Test
	public void changeAvatar() throws Exception {
		loginAs(AppStartTest.registerUser("13912345678"), "123456", "13912345678");
		String before = ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl");
		MSBMainActivity main = mainScreen(null).get();
		// Child 3 of the tab bar is 我的; the avatar view exists only once that tab's fragment has
		// inflated, hence the wait before looking it up.
		click(((ViewGroup) main.findViewById(R.id.llTabbar)).getChildAt(3));
		assertTrue(waitFor(() -> main.findViewById(R.id.msb_own_round_img) != null));
		View avatar = main.findViewById(R.id.msb_own_round_img);

		ShadowActivity.IntentForResult camera = pick(main, avatar, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera result carries a 120x120 bitmap in the "data" extra, which is enough to start
		// the upload without a real camera.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		String taken = ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl");
		// The URL itself is the failure message; it must end in "?v=" plus digits plus ".jpg" and
		// differ from the value before the upload.
		assertTrue(taken, taken.matches(".*\\?v=\\d+\\.jpg") && !taken.equals(before));

		Thread.sleep(5);
		// Clears the first 修改成功 toast so the next wait can only pass on the second upload's own
		// toast.
		ShadowToast.reset();
		albumAndCrop(main, avatar);
		assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertNotEquals(taken, ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl"));

		// Overwriting the stored password makes the following upload be refused, and the server's
		// message 密码错误 must then appear as the toast.
		ConfigUtil.setConfigValue("MSBConfigKeys_password", "000000");
		shadowOf(main).receiveResult(pick(main, avatar, 0).intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
	}
}
