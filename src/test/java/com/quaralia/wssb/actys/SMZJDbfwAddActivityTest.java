/*
 * Drives the 代办服务 screens in order under Robolectric. Each screen is opened with the Intent the
 * previous screen started, so the chain follows the app's own navigation. The order test checks
 * the third-party notice, the disclaimer page and the form's blank-field toasts. It also checks a
 * server refusal that leaves the form open, and a success that finishes the form with RESULT_OK
 * and then the disclaimer once that result is handed back. The second test opens the matter list
 * alone.
 */
package com.quaralia.wssb.actys;

import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.app;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.quaralia.JobTest;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 代办服务: department → matter → disclaimer → order form; the form's checks and the server's answer. */
public class SMZJDbfwAddActivityTest extends JobTest {

	/** Taps 提交; the button ignores a tap in the same frame as the last one, so the frame passes first. */
	static void submit(Activity add) {
		click(add.findViewById(R.id.dbfw_add_submit));
	}

	@Test
	public void orderAnAgencyService() {
		Activity departs = start(SMZJDbfwOuListActivity.class, new Intent(app(), SMZJDbfwOuListActivity.class).putExtra("viewtitle", "部门列表"));
		// pick taps the grid tile with this label and returns the Intent it started; that Intent
		// opens the matter list next.
		Intent matters = pick(departs, R.id.oulist_gv, "不动产代办");
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本服务由第三方提供"));
		Activity matterList = start(SMZJDbfwSxListActivity.class, matters);
		Intent disclaimerIntent = pick(matterList, R.id.dbfw_sx_lv, "二手房转移登记代办");
		SMZJDbfwDisclaimerActivity disclaimer = start(SMZJDbfwDisclaimerActivity.class, disclaimerIntent);
		assertEquals("file:///android_asset/smzj_mzsm.html", shadowOf((WebView) disclaimer.findViewById(R.id.smzj_dbfw_mzwv)).getLastLoadedUrl());
		click(disclaimer.findViewById(R.id.smzj_dbfw_mz));
		ShadowActivity.IntentForResult form = shadowOf(disclaimer).getNextStartedActivityForResult();
		// The form is started for a result with request code 1, and the same intent is the key
		// when the result is delivered back to the disclaimer at the end.
		assertEquals(1, form.requestCode);

		SMZJDbfwAddActivity add = start(SMZJDbfwAddActivity.class, form.intent);
		assertTrue(texts(add.findViewById(R.id.dbfw_add_name)).contains("二手房转移登记代办"));
		String[] expected = {"联系人不能为空", "联系电话不能为空", "详细备注不能为空"};
		int[] fields = {R.id.dbfw_add_lxr, R.id.dbfw_add_lxdh, R.id.dbfw_add_xxbz};
		String[] values = {"王五", "12345", "周三上午上门"};
		// Each pass blanks one field with spaces, submits, expects that field's toast, then fills
		// it. Whitespace-only input therefore counts as empty, and each toast names the first
		// field still blank.
		for (int i = 0; i < fields.length; i++) {
			((EditText) add.findViewById(fields[i])).setText("  ");
			submit(add);
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
			((EditText) add.findViewById(fields[i])).setText(values[i]);
		}
		// the server refuses a malformed number and the form stays open
		submit(add);
		// The answer comes from a background request, so the toast is polled rather than read
		// right after the click.
		assertTrue(waitFor(() -> "联系电话格式不正确".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.dbfw_add_lxdh)).setText("13900001111");
		submit(add);
		assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// Handing the form's RESULT_OK to the disclaimer under the same intent closes the
		// disclaimer as well.
		shadowOf(disclaimer).receiveResult(form.intent, Activity.RESULT_OK, null);
		assertTrue(disclaimer.isFinishing());
	}

	@Test
	public void departmentWithoutMattersSaysSo() {
		// The matter list is started from a hand-made intent with a department that has no
		// matters; the empty reply yields the toast after a background load.
		start(SMZJDbfwSxListActivity.class, new Intent(app(), SMZJDbfwSxListActivity.class).putExtra("DepartId", "dp-none"));
		assertTrue(waitFor(() -> "数据仍在录入中!".equals(ShadowToast.getTextOfLatestToast())));
	}
}
