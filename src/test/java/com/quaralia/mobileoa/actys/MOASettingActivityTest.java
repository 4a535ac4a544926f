/*
 * Walks from the main screen's tab bar into settings and through each row in turn. The update row
 * ends in a toast, the about row opens a screen showing the app name and version, and the feedback
 * row opens an input screen that refuses to send while empty. Logging out clears the stored login
 * values and finishes settings. After a pause and resume of the main screen, the mine tab is
 * hidden and the office tab shown.
 */
package com.quaralia.mobileoa.actys;

import static com.quaralia.wssb.actys.AppStartTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.frags.SMZJMainBsFragment;
import com.quaralia.wssb.frags.SMZJMainMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings from the 我的 tab: 软件更新, 关于, 用户反馈 (sent through feedBack), and 退出当前账号 back to the 办事 tab. */
public class MOASettingActivityTest extends JobTest {

	@Test
	public void settingsAndLogout() {
		loginAs("zhangsan", "123456", "13800138000");
		ActivityController<MSBMainActivity> controller = mainScreen(null);
		MSBMainActivity main = controller.get();
		// Tab bar children are indexed from 0, so child 3 is the fourth tab, the one holding the
		// settings entry.
		click(((ViewGroup) main.findViewById(R.id.llTabbar)).getChildAt(3));
		click(main.findViewById(R.id.msb_own_setting));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MOASettingActivity.class.getName(), next.getComponent().getClassName());
		MOASettingActivity settings = Robolectric.buildActivity(MOASettingActivity.class, next).setup().get();
		ListView list = settings.setListView;
		// Each row's text is its own line, with the version text on the line after the update row.
		assertTrue(texts(list).contains("软件更新\n当前版本V1.0\n关于\n用户反馈"));

		// Calling performItemClick on the ListView runs the item listener directly with a null
		// view, so no row layout is needed.
		list.performItemClick(null, 0, 0);
		assertTrue(waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));

		list.performItemClick(null, 1, 0);
		next = shadowOf(settings).getNextStartedActivity();
		MOAAboutActivity about = Robolectric.buildActivity(MOAAboutActivity.class, next).setup().get();
		assertEquals("政务服务大厅 V1.0", about.tvAppname.getText().toString());

		list.performItemClick(null, 2, 0);
		next = shadowOf(settings).getNextStartedActivity();
		FrmInputActivity input = Robolectric.buildActivity(FrmInputActivity.class, next).setup().get();
		click(input.getNbBar().nbRightText);
		assertEquals("意见为空", ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) input.findViewById(R.id.inputItem)).setText("希望增加夜间办理");
		click(input.getNbBar().nbRightText);
		// Sending is asynchronous; the input screen finishes only after the reply, so the thanks
		// toast is checked after the wait.
		assertTrue(waitFor(input::isFinishing));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

		assertEquals("退出当前账号(zhangsan)", settings.quitButton.getText().toString());
		click(settings.quitButton);
		assertTrue(settings.isFinishing());
		assertEquals("", ConfigUtil.getConfigValue("MSBConfigKeys_isLogin"));
		assertEquals("", ConfigUtil.getConfigValue("MSBConfigKeys_userGuid"));
		// Tabs are compared only after a pause, a resume and an idled looper, which is when the
		// main screen reacts to the logout.
		controller.pause().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentByTag(SMZJMainMineFragment.class.getName()).isHidden());
		assertFalse(main.getFragmentManager().findFragmentByTag(SMZJMainBsFragment.class.getName()).isHidden());
	}
}
