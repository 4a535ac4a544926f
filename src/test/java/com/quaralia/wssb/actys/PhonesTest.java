/*
 * Checks that every call dialog dials the number it displays. The helpers read an entry of the
 * latest alert dialog before clicking it, and check that the next started intent is ACTION_CALL
 * with a tel: URI. They also render every adapter row through getView, so rows off screen still
 * count. The tests cover the hotline, lobby to department to phone screen, a lobby's windows to a
 * phone screen, and the main-screen tiles. They also cover the agency-service number and an item
 * guide that lists several numbers.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;



import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJBsrsLobbyModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 市民热线, 部门电话 (lobby → departments → phones, windows → phones) and the call dialogs: the number shown is the number dialled. */
public class PhonesTest extends JobTest {

	/** Picks an entry of the latest 打电话 dialog; returns the number it showed. */
	static String pick(int index) {
		// The cast expects the latest dialog to be the support-library AlertDialog, whose list
		// holds the numbers.
		ListView lv = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The entry's text is taken before the click, so the value returned is what the dialog
		// showed, ready to compare with the dialled number.
		String shown = String.valueOf(lv.getAdapter().getItem(index));
		lv.performItemClick(null, index, index);
		return shown;
	}

	static void assertCalls(Activity a, String number) {
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	/** The texts of every row the list's adapter renders (the screen may be too short to lay them all out). */
	static String rows(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes getView build a fresh row for each position. Each row's
			// text is followed by a -- line, so rows stay apart in the joined string.
			sb.append(texts(list.getAdapter().getView(i, null, list))).append("--\n");
		}
		return sb.toString();
	}

	/** Index of the first row whose texts contain the text. */
	static int row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		}
		// The message lists every row, so a failure shows what the list held.
		throw new AssertionError(text + " not in " + rows(list));
	}

	@Test
	public void hotlineDialsTheShownNumber() {
		SMZJSmrxActivity a = start(SMZJSmrxActivity.class, new Intent());
		assertTrue(texts(a.getWindow().getDecorView()).contains("028-12345678"));
		click(a.findViewById(R.id.smrx_phone_ll));
		assertEquals("028-12345678", pick(0));
		assertCalls(a, "028-12345678");
	}

	@Test
	public void departmentPhonesOfALobby() {
		SMZJBmdhLobbyActivity lobby = start(SMZJBmdhLobbyActivity.class, new Intent());
		ListView halls = lobby.findViewById(R.id.bmdh_lobby_lv);
		// At least two lobbies are waited for. The loop then finds the index of the 二楼B区 lobby by
		// its LobbyType field.
		assertTrue(waitFor(() -> halls.getAdapter().getCount() >= 2));
		int i = 0;
		while (!"二楼B区".equals(((SMZJBsrsLobbyModel) halls.getAdapter().getItem(i)).LobbyType)) i++;
		halls.performItemClick(null, i, i);
		Intent toOus = shadowOf(lobby).getNextStartedActivity();
		assertEquals(SMZJBmdhOUListActivity.class.getName(), toOus.getComponent().getClassName());

		SMZJBmdhOUListActivity ous = start(SMZJBmdhOUListActivity.class, toOus);
		ListView lv = ous.findViewById(R.id.bmdh_windows_lv);
		assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
		// The header texts and all rows are joined, so the lobby name and the department can be
		// checked in one string.
		String shown = texts(ous.getWindow().getDecorView()) + rows(lv);
		assertTrue(shown, shown.contains("市场准入大厅") && shown.contains("双流区市场监督管理局"));
		// A department from another lobby must not appear, which shows the list follows the picked
		// lobby.
		assertFalse(shown, shown.contains("双流区公安分局"));
		i = row(lv, "双流区市场监督管理局");
		lv.performItemClick(null, i, i);
		Intent toPhone = shadowOf(ous).getNextStartedActivity();

		SMZJBmdhPhoneActivity phone = start(SMZJBmdhPhoneActivity.class, toPhone);
		shown = texts(phone.getWindow().getDecorView());
		assertTrue(shown, shown.contains("双流区市场监督管理局") && shown.contains("028-85800003") && shown.contains("028-85800208"));
		// The department-number line and the window-number line each open their own dialog.
		// Picking entry 0 in each dials 028-85800003 and then 028-85800208.
		click(phone.findViewById(R.id.bmdh_bmdh_ll));
		assertEquals("028-85800003", pick(0));
		assertCalls(phone, "028-85800003");
		click(phone.findViewById(R.id.bmdh_ckdh_ll));
		pick(0);
		assertCalls(phone, "028-85800208");
	}

	@Test
	public void windowsOfALobbyShowTheirOwnNumber() {
		Intent caller = new Intent().putExtra("LobbyName", "二楼B区");
		SMZJBmdhWindowsActivity w = start(SMZJBmdhWindowsActivity.class, caller);
		ListView lv = w.findViewById(R.id.bmdh_windows_lv);
		assertTrue(waitFor(() -> rows(lv).contains("企业登记窗口")));
		// A window from another lobby must be missing, so the list is limited by the LobbyName
		// extra.
		assertFalse(rows(lv).contains("综合受理1号窗口"));
		int i = row(lv, "食品许可窗口");
		lv.performItemClick(null, i, i);
		SMZJBmdhPhoneActivity phone = start(SMZJBmdhPhoneActivity.class, shadowOf(w).getNextStartedActivity());
		String shown = texts(phone.getWindow().getDecorView());
		assertTrue(shown, shown.contains("食品许可窗口") && shown.contains("028-85800209"));
		click(phone.findViewById(R.id.bmdh_ckdh_ll));
		pick(0);
		assertCalls(phone, "028-85800209");
	}

	@Test
	public void callDialogsDialWhatTheyShow() {
		// 电话客服 tile on the 办事 tab opens the dialer with the number
		MSBMainActivity main = AppStartTest.mainScreen(null).get();
		click(main.findViewById(R.id.ll_dhkf));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// This tile uses ACTION_DIAL rather than ACTION_CALL, and its number comes from the phone
		// string resource.
		assertEquals("tel:" + main.getString(R.string.phone), dial.getDataString());
		// and the tiles that lead to the phone books and the queue
		int[] tiles = {R.id.smzj_main_smrx, R.id.smzj_main_bmdh, R.id.smzj_main_qsy};
		Class<?>[] screens = {SMZJSmrxActivity.class, SMZJBmdhLobbyActivity.class, SMZJBsrsLobbyActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			click(main.findViewById(tiles[i]));
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// 代办服务: the number after "：" in the label
		SMZJDbfwOuListActivity dbfw = start(SMZJDbfwOuListActivity.class, new Intent());
		// Waiting for the notice first makes the later pick read the call dialog, not the notice
		// that could otherwise open after it.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));  // the third-party notice, once loaded
		click(dbfw.findViewById(R.id.dbfw_zxdh));
		assertEquals("028-12345678", pick(0));
		assertCalls(dbfw, "028-12345678");

		// an item's guide: numbers separated by "、" are separate choices
		SMZJSpznSXDetailActivity detail = start(SMZJSpznSXDetailActivity.class, new Intent().putExtra("TaskGuid", "task-01"));
		// The call view is waited for because it is only present once the guide has loaded.
		assertTrue(waitFor(() -> detail.findViewById(R.id.sx_baseinfo_call) != null));
		click(detail.findViewById(R.id.sx_baseinfo_call));
		// Entry 1 is the second of the 、-separated numbers; the text shown must equal the number
		// dialled.
		assertEquals("028-85800001", pick(1));
		assertCalls(detail, "028-85800001");
	}
}
