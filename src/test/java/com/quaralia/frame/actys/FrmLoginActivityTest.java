/*
 * Drives the login screen against the test server: a freshly registered account logs in, its login
 * is stored in the config and the main content opens, while empty input, a wrong password and a
 * gateway timeout each show their toast. Further tests check the home case list and that the test
 * task delivers its result on the main thread.
 */
package com.quaralia.frame.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.wssb.request.UserRegisterTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** OA 登录：UserLogin2 (SOAP) against the server replacement; the login is stored and the main content opens. */
public class FrmLoginActivityTest extends JobTest {

	/**
	 * Built directly, without the component check that JobTest.start does.
	 */
	private static FrmLoginActivity start() {
		return Robolectric.buildActivity(FrmLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FrmLoginActivity.class)).setup().get();
	}

	private static void login(FrmLoginActivity a, String loginId, String psw) {
		((EditText) a.findViewById(R.id.etLoginId)).setText(loginId);
		((EditText) a.findViewById(R.id.etPsw)).setText(psw);
		// performClick alone does not idle the main looper, so callers wait with waitFor for any
		// result.
		a.findViewById(R.id.btLogin).performClick();
	}

	private static String register() {
		UserRegisterTask task = new UserRegisterTask();
		// nanoTime makes each call register a different name.
		task.userName = "oa" + System.nanoTime();
		task.password = "oa123";
		task.mobile = "";
		task.photo = "";
		task.photoName = "";
		// execute runs on the test thread, and the text of what it returns must contain Code 1.
		assertTrue(String.valueOf(task.execute()).contains("\"Code\":\"1\""));
		return task.userName;
	}

	@Test
	public void loginStoresSessionAndOpensMainContent() {
		String name = register();
		FrmLoginActivity a = start();
		login(a, name, "oa123");
		// peek leaves the started Intent in place for getNextStartedActivity below.
		assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
		assertEquals(FrmMainContentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(name, ConfigUtil.getConfigValue("LoginId"));
		assertEquals("oa123", ConfigUtil.getConfigValue("Psw"));
		assertEquals(name, ConfigUtil.getConfigValue("DisplayName"));
		assertTrue(ConfigUtil.getConfigValue("UserGuid").length() > 0);
		// the next start fills in the stored login
		FrmLoginActivity again = start();
		assertEquals(name, ((EditText) again.findViewById(R.id.etLoginId)).getText().toString());
		assertEquals("oa123", ((EditText) again.findViewById(R.id.etPsw)).getText().toString());
	}

	/** The home the login opens is 首页 with the framework's case list, whose rows open their cases. */
	@Test
	public void homeHoldsCaseList() {
		// Started with an empty Intent, so the component check in start is skipped.
		FrmMainContentActivity home = start(FrmMainContentActivity.class, new Intent());
		assertEquals("首页", home.getNbBar().nbTitle.getText().toString());
		ListView list = (ListView) home.findViewById(R.id.listCase);
		assertEquals(18, list.getAdapter().getCount());
		// Clicks the last of the 18 rows.
		shadowOf(list).performItemClick(17);
		assertEquals(FrmCaseContentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyRefusedAndNoAnswer() throws Exception {
		String name = register();
		FrmLoginActivity a = start();
		// The empty password is refused before any request, so the toast is checked without
		// waiting.
		login(a, name, "");
		assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());

		// Stored first so the next step can show that a wrong password clears it.
		ConfigUtil.setConfigValue("LoginId", name);
		login(a, name, "wrong");
		assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", ConfigUtil.getConfigValue("LoginId"));
		assertNull(shadowOf(a).getNextStartedActivity());

		// no answer: the gateway on the way to the OA service (the proxy) reports that it did not answer
		HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Answers every path with 504 and no body; port 0 above lets the system choose a free
		// port.
		gateway.createContext("/", ex -> {
			ex.sendResponseHeaders(504, -1);
			ex.close();
		});
		gateway.start();
		// Saved and restored in finally so later requests leave through the previous proxy port.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
		try {
			login(a, name, "oa123");
			assertTrue(waitFor(() -> "网络超时".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			System.setProperty("http.proxyPort", port);
			gateway.stop(0);
		}
	}

	@Test
	public void testTaskDeliversOnMainThreadLikeLoginTask() {
		// Arrays let the lambda record values, since captured locals must be effectively final.
		final TaskResult[] got = new TaskResult[1];
		final boolean[] called = new boolean[1];
		new FrmTestTask(result -> {
			called[0] = Thread.currentThread() == android.os.Looper.getMainLooper().getThread();
			got[0] = result;
		}, 7).start();
		// called becomes true only if the callback ran on the main looper's thread, which waitFor
		// keeps idling.
		assertTrue(waitFor(() -> called[0]));
		// The task hands the callback a null result.
		assertNull(got[0]);
	}
}
