/*
 * Logs in, opens tab 3 of the main screen and taps the share row. It then unwraps the chooser
 * Intent to check that the ACTION_SEND inside carries the app name as subject and a recommendation
 * text, and that the share icon file was written.
 */
package com.quaralia.wssb.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.utils.FileHelper;

import org.junit.After;
import org.junit.Test;

/** 我的 → 分享: the app is recommended through the share sheet, with the share icon stored. */
public class ShareAppTest extends JobTest {

	@After
	public void closeMain() {
		SMZJMainBmFragmentTest.closeMainScreen();
	}

	@Test
	public void shareTheApp() throws Exception {
		loginAs("zhangsan", "123456", "13800138000");
		MSBMainActivity main = SMZJMainBmFragmentTest.mainOnTab(3);
		assertTrue(main.findViewById(R.id.msb_own_share_ll) != null);
		// Drops activities queued by setup, so the next started one is the share chooser.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.msb_own_share_ll).performClick();

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send Intent travels inside the chooser as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String app = main.getString(R.string.app_name);
		assertEquals(app, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("推荐您使用" + app));
		// The share icon file must exist once the share row has been tapped.
		assertTrue(FileHelper.isFileExist(FileHelper.ICON_NAME));
	}
}
