package com.quaralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.model.TabModel;
import com.quaralia.stub.StubServer;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.frags.FrmMainTabbarFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

/** Base of the job tests: the backend replacement runs, and the main looper is idled while background tasks finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	@Before
	public void startServer() {
		StubServer.ensureStarted();
		// Each test is a fresh process of the app: statics that a process starts with are set again
		// (the tab pages, and ButterKnife's click debounce, whose re-enable may still be queued).
		for (TabModel tab : FrmMainTabbarFragment.tabModels) {
			tab.fragment = ReflectionHelpers.callConstructor(tab.fragment.getClass());
		}
		FrmMainTabbarFragment.logoutflag = false;
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
	}

	/** Idles the main looper until the condition holds (at most 15 s); returns whether it held. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// an interrupt left on the test thread ends only this pause; the wait stays bounded by time
			}
		}
		return false;
	}

	/** Logs in through the app's own login call and stores the session as the login screen does (phone included). */
	public static void loginAs(String loginId, String password, String phone) {
		final Object[] response = new Object[1];
		UserSession.startLogin(result -> response[0] = result == null ? "" : result, password, loginId);
		if (!waitFor(() -> response[0] != null) || !(response[0] instanceof JsonObject)) {
			throw new AssertionError("login failed: " + response[0]);
		}
		UserSession.saveLoginSession((JsonObject) response[0], loginId, password);
		ConfigUtil.setConfigValue("MSBConfigKeys_phone", phone);
	}

	/** Clicks, then lets the main looper run what the click posted (dialogs, ButterKnife's click re-enable). */
	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen with the extras its caller put in the Intent. */
	public static <T extends Activity> T start(Class<T> cls, Intent caller) {
		if (caller.getComponent() != null) {
			org.junit.Assert.assertEquals(cls.getName(), caller.getComponent().getClassName());
		}
		return Robolectric.buildActivity(cls, new Intent(caller).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** No request of the screen is under way (its loading cover is hidden). */
	public static boolean loaded(Activity a) {
		return a.findViewById(com.quaralia.frame.R.id.frm_loading).getVisibility() == View.GONE;
	}

	/** The texts of every shown TextView under the view, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
