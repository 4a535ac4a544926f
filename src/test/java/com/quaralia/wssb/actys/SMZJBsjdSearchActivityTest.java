/*
 * Covers the progress search screen used without logging in. The lookup by flow number is tried
 * empty, unknown, and known with spaces around it. The login form is tried with no user, no
 * password, a wrong password and the correct one. The config store holds the login flag and user
 * GUID that the successful login must set.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 办事进度 without login: search by flow number, or log in and go on to the list. */
public class SMZJBsjdSearchActivityTest extends JobTest {

	@Test
	public void searchByFlowNumberOpensDetail() {
		// 办事 tab → 办事进度 without login opens this screen with no extras
		SMZJBsjdSearchActivity search = Robolectric.buildActivity(SMZJBsjdSearchActivity.class, new Intent()).setup().get();
		// Empty input is refused locally, so the toast appears without waiting.
		EditText number = search.findViewById(R.id.bsjd_slh);
		click(search.findViewById(R.id.bsjd_zjcx));
		assertEquals("办件编号不能为空", ShadowToast.getTextOfLatestToast());

		number.setText("SL00000000000000");
		click(search.findViewById(R.id.bsjd_zjcx));
		assertTrue(waitFor(() -> "未查到相关办件".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, shadowOf(search).getNextStartedActivity());

		// The spaces around the number do not stop the match: the known number finds case prj-03.
		number.setText(" SL20240418000007 ");
		click(search.findViewById(R.id.bsjd_zjcx));
		// Peeking waits without consuming the intent, so the following get still returns it.
		assertTrue(waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(SMZJBsjdApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("prj-03", detail.getStringExtra("ProjectGuid"));
	}

	@Test
	public void loginOpensListAndStoresSession() {
		SMZJBsjdSearchActivity search = Robolectric.buildActivity(SMZJBsjdSearchActivity.class).setup().get();
		click(search.findViewById(R.id.bsjd_dlcx));
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.bsjd_zh)).setText("zhangsan");
		click(search.findViewById(R.id.bsjd_dlcx));
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.bsjd_mm)).setText("wrong");
		click(search.findViewById(R.id.bsjd_dlcx));
		assertTrue(waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
		// A wrong password leaves the login flag empty.
		assertEquals("", ConfigUtil.getConfigValue("MSBConfigKeys_isLogin"));

		((EditText) search.findViewById(R.id.bsjd_mm)).setText("123456");
		click(search.findViewById(R.id.bsjd_dlcx));
		assertTrue(waitFor(search::isFinishing));
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		// After a successful login zhangsan's GUID is stored, and the screen hands over to the
		// case list as it finishes.
		assertEquals("user-01", ConfigUtil.getConfigValue("MSBConfigKeys_userGuid"));
		assertEquals(SMZJBsjdApplyListActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}
}
