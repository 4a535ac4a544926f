/*
 * Starts the app under Robolectric with native graphics. It resolves the launcher from the
 * manifest, idles the main looper past the splash delay and checks the main screen's tab labels
 * and storage folders, saving a screenshot along the way. Further tests start the main screen with
 * a stored login or with the stub.update.version property set, then check the dialogs, stored
 * config values and files that result. mainScreen and registerUser are public static so that other
 * tests can reuse them.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quaralia.JobTest;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.request.UserRegisterTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher from the manifest, the 2 s splash, then the main screen with its tab bar. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

	@Test
	public void launcherShowsMainTabs() throws Exception {
		// Limiting the query to this app's package makes the first match this app's launcher
		// entry.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(MSBInitActivity.class.getName(), info.activityInfo.name);

		MSBInitActivity splash = Robolectric.buildActivity(MSBInitActivity.class).setup().get();
		// 2100 ms leaves a 100 ms margin over the 2 s splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MSBMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The main screen is built from the intent the splash started, so it gets the same extras.
		MSBMainActivity main = mainScreen(next).get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		String texts = texts(root);
		System.out.println("---- on screen ----\n" + texts);
		for (String tab : new String[] {"办事", "便民", "引导", "我的"}) {
			assertTrue(tab, texts.contains(tab));
		}
		// Native graphics mode makes draw() render real pixels. The PNG path is relative to the
		// working directory, so a target folder must already exist there.
		Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
		// Each of these folders must already exist under the app's storage path by this point.
		for (String dir : new String[] {"attach", "update", "upload", "log", "im", "apps"}) {
			assertTrue(dir, new File(AppUtil.getStoragePath(), dir).isDirectory());
		}
	}

	/** A stored login is checked again: a refused one is cleared with the server's message; a user without a phone is asked for one. */
	@Test
	public void storedLoginCheckedAgain() {
		// A stored login whose password the server refuses.
		ConfigUtil.setConfigValue("MSBConfigKeys_isLogin", "1");
		ConfigUtil.setConfigValue("MSBConfigKeys_loginId", "zhangsan");
		ConfigUtil.setConfigValue("MSBConfigKeys_password", "654321");
		mainScreen(null);
		// The check finishes in the background, so this polls until the login flag is cleared; the
		// login id is cleared as well.
		assertTrue(waitFor(() -> ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").isEmpty()));
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", ConfigUtil.getConfigValue("MSBConfigKeys_loginId"));

		String name = registerUser("");
		// An account registered with an empty mobile number, then logged in.
		loginAs(name, "123456", "");
		MSBMainActivity main = mainScreen(null).get();
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请补全手机号码信息", shadowOf(prompt).getMessage().toString());
		// Confirming the prompt opens SMZJAddMobileActivity, and the login flag stays set.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SMZJAddMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", ConfigUtil.getConfigValue("MSBConfigKeys_isLogin"));
	}

	/** A newer version on the server offers 下载, which writes the APK under the update folder. */
	@Test
	public void newerVersionDownloads() {
		// The property is set before the main screen starts and cleared in finally, so it does not
		// leak into later tests in the same JVM.
		System.setProperty("stub.update.version", "9.9");
		try {
			mainScreen(null);
			assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("新版本V9.9", shadowOf(dialog).getTitle().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The APK name is built from the offered version.
			File apk = new File(AppUtil.getStoragePath() + "/update/updateV9.9.apk");
			assertTrue(waitFor(() -> apk.length() > 0));
		} finally {
			System.clearProperty("stub.update.version");
		}
	}

	/** Starts the main screen as the splash does. */
	public static ActivityController<MSBMainActivity> mainScreen(Intent intent) {
		return Robolectric.buildActivity(MSBMainActivity.class, intent).setup();
	}

	/** Registers a fresh account through the app's register call; returns its name (password 123456). */
	public static String registerUser(String mobile) {
		UserRegisterTask task = new UserRegisterTask();
		// nanoTime makes each name distinct, so repeated runs do not collide with accounts already
		// registered.
		task.userName = "u" + System.nanoTime();
		task.password = "123456";
		task.photo = "";
		task.photoName = ".jpg";
		task.mobile = mobile;
		// A lambda cannot assign to a local, so the callback stores its result in a one-element
		// array that the wait polls.
		final Object[] result = new Object[1];
		task.callback = r -> result[0] = r;
		task.start();
		assertTrue(waitFor(() -> result[0] != null));
		// A BusinessInfo.Code of "1" is taken as a successful registration; any other value fails
		// the test.
		assertEquals("1", ((com.google.gson.JsonObject) result[0]).getAsJsonObject("BusinessInfo").get("Code").getAsString());
		return task.userName;
	}
}
