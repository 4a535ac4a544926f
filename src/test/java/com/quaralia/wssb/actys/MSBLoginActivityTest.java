/*
 * Exercises the login screen three ways. From the main screen's fourth tab, the test captures the
 * for-result request and runs the checks in order: empty name, then empty password, then a wrong
 * password that leaves the login flag empty. A correct login then stores the session keys in
 * ConfigUtil, and the result is fed back to the main screen so it greets the user. A gate intent
 * carrying nextview shows login forwarding its extras to that screen. A proxy port where nothing
 * listens shows the network-failure overlay, followed by a retry.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Log in from the 我的 tab: the checks, the server's refusal, then the session stored and the 我的 tab shown; or on to the nextview screen. */
public class MSBLoginActivityTest extends JobTest {

	@Test
	public void loginFromMineTab() {
		String name = AppStartTest.registerUser("13912345678");
		MSBMainActivity main = AppStartTest.mainScreen(null).get();
		// Index 3 is the fourth tab-bar child. While logged out, tapping it starts login for a
		// result with request code 3.
		click(((ViewGroup) main.findViewById(R.id.llTabbar)).getChildAt(3));
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MSBLoginActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(3, request.requestCode);

		MSBLoginActivity login = Robolectric.buildActivity(MSBLoginActivity.class, request.intent).setup().get();
		click(login.loginBtn);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		login.nameEdit.setText(name);
		click(login.loginBtn);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		login.passwordEdit.setText("000000");
		click(login.loginBtn);
		assertTrue(waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
		// A refused login must leave the flag at the empty string, the same value as before any
		// login.
		assertEquals("", ConfigUtil.getConfigValue("MSBConfigKeys_isLogin"));

		login.passwordEdit.setText("123456");
		click(login.loginBtn);
		assertTrue(waitFor(login::isFinishing));
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("1", ConfigUtil.getConfigValue("MSBConfigKeys_isLogin"));
		assertEquals(name, ConfigUtil.getConfigValue("MSBConfigKeys_loginId"));
		// The phone may be saved after the screen finishes, so it is polled rather than read once
		// like the flag and id above.
		assertTrue(waitFor(() -> "13912345678".equals(ConfigUtil.getConfigValue("MSBConfigKeys_phone"))));

		// The main screen is not linked to this login instance, so the OK result is delivered to
		// it by hand with the original request intent.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains(name + ",欢迎您")));
	}

	/** A login gate's nextview screen is opened with the extras passed on. */
	@Test
	public void loginOpensNextView() {
		Intent gate = new Intent().putExtra("nextview", SMZJTszxSubmitActivity.class.getName())
				.putExtra("TaskGuid", "task-01").putExtra("ConsultType", "21");
		MSBLoginActivity login = Robolectric.buildActivity(MSBLoginActivity.class, gate).setup().get();
		login.nameEdit.setText("zhangsan");
		login.passwordEdit.setText("123456");
		click(login.loginBtn);
		assertTrue(waitFor(login::isFinishing));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(SMZJTszxSubmitActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("task-01", next.getStringExtra("TaskGuid"));
		assertEquals("21", next.getStringExtra("ConsultType"));
	}

	/** The server unreachable: 网络不给力啊 over the form; a tap on it hides it, and 登录 is tried again. */
	@Test
	public void failedLoginCanBeRetried() {
		MSBLoginActivity login = Robolectric.buildActivity(MSBLoginActivity.class).setup().get();
		login.nameEdit.setText("zhangsan");
		login.passwordEdit.setText("123456");
		View status = login.findViewById(R.id.frm_status);
		String port = System.getProperty("http.proxyPort");
		// The HTTP proxy at port 1 makes the login request fail to connect. The finally block
		// restores the old port so later requests reach the server again.
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		try {
			click(login.loginBtn);
			assertTrue(waitFor(() -> texts(status).contains("网络不给力啊")));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Tapping the overlay hides it. The retry after that succeeds because the proxy port has
		// been restored.
		click(status);
		assertFalse(status.isShown());
		click(login.loginBtn);
		assertTrue(waitFor(login::isFinishing));
	}
}
