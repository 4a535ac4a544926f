/*
 * Drives the mobile-number screen for a freshly registered and logged-in user. It runs through two
 * local validation messages, a server refusal and a success, then starts the app again to check
 * that the saved number comes back from the server. The stored user GUID is the state all the
 * steps share. It is swapped to an unknown user to provoke the refusal and must be restored before
 * the successful submit.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quaralia.JobTest;
import com.quaralia.frame.core.config.store.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Complete the mobile number: the checks, the server's refusal, then 成功 with the number kept on the server. */
public class SMZJAddMobileActivityTest extends JobTest {

	@Test
	public void addMobile() {
		String name = AppStartTest.registerUser("");
		loginAs(name, "123456", "");
		String userGuid = ConfigUtil.getConfigValue("MSBConfigKeys_userGuid");
		SMZJAddMobileActivity add = Robolectric.buildActivity(SMZJAddMobileActivity.class).setup().get();
		// Each pair is an input and the dialog message it must raise: empty text gives the
		// empty-number message, and a number one digit shorter than the one accepted later gives
		// the format message.
		for (String[] step : new String[][] {{"", "手机号码不能为空!"}, {"1371234567", "手机号码格式不正确!"}}) {
			add.etPhone.setText(step[0]);
			click(add.getNbBar().nbRightText);
			assertEquals(step[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}

		add.etPhone.setText("13712345678");
		// The number is now valid, so only the unknown user GUID can make the server answer 用户不存在,
		// and the screen must stay open.
		ConfigUtil.setConfigValue("MSBConfigKeys_userGuid", "no-such-user");
		click(add.getNbBar().nbRightText);
		assertTrue(waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(add.isFinishing());

		// Without restoring the real GUID the second submit would be refused the same way and the
		// screen would never finish.
		ConfigUtil.setConfigValue("MSBConfigKeys_userGuid", userGuid);
		click(add.getNbBar().nbRightText);
		assertTrue(waitFor(add::isFinishing));
		assertEquals("成功", ShadowToast.getTextOfLatestToast());

		// the next start reads the number back from the server and asks nothing
		ShadowAlertDialog.reset();
		// Clearing the local copy means the next assertion can only pass if the new start reads
		// the number from the server.
		ConfigUtil.setConfigValue("MSBConfigKeys_phone", "");
		AppStartTest.mainScreen(null);
		assertTrue(waitFor(() -> "13712345678".equals(ConfigUtil.getConfigValue("MSBConfigKeys_phone"))));
		// The dialogs were reset just before the restart, so a null latest dialog proves the start
		// asked for no number.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
