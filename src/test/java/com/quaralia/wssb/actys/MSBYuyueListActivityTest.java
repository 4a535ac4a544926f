/*
 * Checks the user's booking list. A fresh user first gets the empty-list toast. Two bookings are
 * then made directly through the booking request: one forty days ahead and one on a past date.
 * After a pull to refresh, the upcoming tab shows only the future booking and the history tab
 * shows the past one as expired. Cancelling from the row's action then empties the upcoming tab,
 * while the booking remains in the unfiltered query.
 */
package com.quaralia.wssb.actys;

import static com.quaralia.wssb.actys.MSBYuyueActivityTest.appointments;
import static com.quaralia.wssb.actys.MSBYuyueActivityTest.freshUser;
import static com.quaralia.wssb.actys.SMZJBsjdApplyListActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.request.YuYueQnoRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** 我的 → 预约: the user's bookings in two tabs, pull to refresh, cancelling one. */
public class MSBYuyueListActivityTest extends JobTest {

	@Test
	public void seeAndCancelAppointments() throws Exception {
		freshUser();
		MSBYuyueListActivity list = Robolectric.buildActivity(MSBYuyueListActivity.class, new Intent()).setup().get();
		ListView lv = list.findViewById(R.id.msb_yuyue_listview);
		assertTrue(waitFor(() -> "无数据!".equals(ShadowToast.getTextOfLatestToast())));

		// Forty days from today keeps this booking in the future whenever the test runs, so it
		// lands on the upcoming tab. The fixed 2024 date is already past.
		String soon = LocalDate.now().plusDays(40).toString();
		book("task-01", soon, "09:00", "10:00");
		book("task-02", "2024-01-02", "10:00", "11:30");
		pull(list.findViewById(R.id.msb_yuyue_swipeRefreshLayout));
		assertTrue(waitFor(() -> texts(lv).contains(soon + " 09:00-10:00")));
		String shown = texts(lv);
		assertTrue(shown, shown.contains("居民身份证申领") && shown.contains("待办理"));
		assertFalse(shown.contains("2024-01-02"));

		click(list.findViewById(R.id.lsyy));
		assertTrue(waitFor(() -> texts(lv).contains("2024-01-02 10:00-11:30\n已过期")));

		click(list.findViewById(R.id.wdyy));
		assertTrue(waitFor(() -> !texts(lv).contains("2024-01-02")));
		// After switching back there is exactly one row, the future booking, so getChildAt(0)
		// below is its row.
		assertEquals(1, lv.getAdapter().getCount());
		click(lv.getChildAt(0).findViewById(R.id.wssb_item_action));
		assertTrue(waitFor(() -> lv.getAdapter().getCount() == 0));
		assertEquals(0, appointments("yjyy").size());
		// After the cancel, the yjyy query no longer returns the booking but the empty showType
		// still does, so a cancelled booking is kept rather than removed.
		assertEquals(1, appointments("").size());
	}

	static void book(String taskGuid, String date, String start, String end) {
		YuYueQnoRequest r = new YuYueQnoRequest();
		r.taskGuid = taskGuid;
		r.yuYueDate = date;
		r.yuYueTimeStart = start;
		r.yuYueTimeEnd = end;
		r.userName = "王五";
		r.mobile = "13900139000";
		r.identityCardId = "51012219900101123X";
		// A Code of 1 in BusinessInfo counts as accepted. Any other code fails the test before the
		// list is looked at.
		assertEquals("1", ((JsonObject) r.execute()).getAsJsonObject("BusinessInfo").get("Code").getAsString());
	}
}
