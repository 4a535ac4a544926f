package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.wssb.request.GetAppointmentListTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 预约: from an item's detail (login gate) or the queue screens' button, pick a day and a free slot, fill the form, submit. */
public class MSBYuyueActivityTest extends JobTest {

	@Test
	public void bookSlotFromItemDetail() {
		Intent item = new Intent().putExtra("TaskGuid", "task-05");
		SMZJSpznSXDetailActivity detail = Robolectric.buildActivity(SMZJSpznSXDetailActivity.class, item).setup().get();
		click(detail.findViewById(R.id.spzn_sx_yy));
		Intent gate = shadowOf(detail).getNextStartedActivity();
		assertEquals(MSBLoginActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals(MSBYuyueActivity.class.getName(), gate.getStringExtra("nextview"));
		assertEquals("task-05", gate.getStringExtra("TaskGuid"));

		MSBLoginActivity login = Robolectric.buildActivity(MSBLoginActivity.class, gate).setup().get();
		((EditText) login.findViewById(R.id.msb_login_name)).setText(register());
		((EditText) login.findViewById(R.id.msb_login_password)).setText("123456");
		click(login.findViewById(R.id.msb_login_btn));
		assertTrue(waitFor(login::isFinishing));
		Intent form = shadowOf(login).getNextStartedActivity();
		assertEquals(MSBYuyueActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("task-05", form.getStringExtra("TaskGuid"));

		// logged in, and reached through 办事人数: the detail shows only the 预约 button, which opens the form
		item.putExtra("bsType", "1");
		SMZJSpznSXDetailActivity queue = Robolectric.buildActivity(SMZJSpznSXDetailActivity.class, item).setup().get();
		click(queue.findViewById(R.id.spzn_sx_yy_btn));
		assertEquals(MSBYuyueActivity.class.getName(), shadowOf(queue).getNextStartedActivity().getComponent().getClassName());

		MSBYuyueActivity yy = Robolectric.buildActivity(MSBYuyueActivity.class, form).setup().get();
		click(yy.findViewById(R.id.msb_yy_commit_btn));
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		click(yy.findViewById(R.id.msb_yy_time_ll));
		Intent pick = shadowOf(yy).getNextStartedActivityForResult().intent;
		assertEquals("task-05", pick.getStringExtra("taskGuid"));

		// the last of the days offered, its 16:00 slot (one place)
		MSBYuyueTimeActivity time = lastDay(pick);
		ListView slots = time.findViewById(R.id.msb_yy_time_lv);
		String day = ((TextView) time.findViewById(R.id.msb_yy_time_tv)).getText().toString();
		assertTrue(texts(slots).contains("16:00-17:00\n剩余1个"));
		slots.performItemClick(slots.getChildAt(3), 3, 3);
		assertTrue(time.isFinishing());
		Intent chosen = shadowOf(time).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(time).getResultCode());
		shadowOf(yy).receiveResult(pick, Activity.RESULT_OK, chosen);
		assertEquals(day + "   16:00~17:00", ((TextView) yy.findViewById(R.id.msb_yy_time_tv)).getText().toString());

		click(yy.findViewById(R.id.msb_yy_commit_btn));
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) yy.findViewById(R.id.msb_yy_name_et)).setText("王五");
		((EditText) yy.findViewById(R.id.msb_yy_card_et)).setText("51012219900101123");
		click(yy.findViewById(R.id.msb_yy_commit_btn));
		assertEquals("身份证不正确", ShadowToast.getTextOfLatestToast());
		((EditText) yy.findViewById(R.id.msb_yy_card_et)).setText("51012219900101123X");
		((EditText) yy.findViewById(R.id.msb_yy_mobile_et)).setText("1390013900");
		click(yy.findViewById(R.id.msb_yy_commit_btn));
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
		((EditText) yy.findViewById(R.id.msb_yy_mobile_et)).setText("13900139000");
		click(yy.findViewById(R.id.msb_yy_commit_btn));
		assertTrue(waitFor(yy::isFinishing));
		assertEquals(MSBYuyueSucessActivity.class.getName(), shadowOf(yy).getNextStartedActivity().getComponent().getClassName());

		// stored for this user with its queue number
		JsonObject booking = appointments("yjyy").get(0).getAsJsonObject().getAsJsonObject("AppointmentInfo");
		assertEquals(day + " 16:00-17:00", booking.get("AppointmentTime").getAsString());
		assertTrue(booking.get("QNO").getAsString().matches("Y\\d+"));

		// the slot is now full and is refused
		MSBYuyueTimeActivity again = lastDay(pick);
		ListView slots2 = again.findViewById(R.id.msb_yy_time_lv);
		assertEquals(day, ((TextView) again.findViewById(R.id.msb_yy_time_tv)).getText().toString());
		assertTrue(texts(slots2).contains("16:00-17:00\n已满"));
		slots2.performItemClick(slots2.getChildAt(3), 3, 3);
		assertEquals("预约人数已满", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	/** No day open for booking: the picker shows no slot and stays usable. */
	@Test
	public void noDayOffered() {
		System.setProperty("stub.yuyue.days", "0");
		try {
			MSBYuyueTimeActivity time = Robolectric.buildActivity(MSBYuyueTimeActivity.class, new Intent().putExtra("taskGuid", "task-05")).setup().get();
			assertTrue(waitFor(() -> loaded(time)));
			click(time.findViewById(R.id.msb_yy_time_right));
			assertTrue(loaded(time));
			assertEquals(0, ((ListView) time.findViewById(R.id.msb_yy_time_lv)).getCount());
			assertFalse(time.isFinishing());
		} finally {
			System.clearProperty("stub.yuyue.days");
		}
	}

	/** The slot picker moved on to the last of the days offered (4 slots a day). */
	static MSBYuyueTimeActivity lastDay(Intent pick) {
		MSBYuyueTimeActivity time = Robolectric.buildActivity(MSBYuyueTimeActivity.class, pick).setup().get();
		ListView slots = time.findViewById(R.id.msb_yy_time_lv);
		assertTrue(waitFor(() -> loaded(time) && slots.getCount() == 4));
		for (int i = 0; i < 4; i++) {
			click(time.findViewById(R.id.msb_yy_time_right));
			assertTrue(waitFor(() -> loaded(time)));
		}
		return time;
	}

	/** Registers a new account through the app's register call and logs it in. */
	static void freshUser() {
		SMZJTszxSubmitActivityTest.freshUser("13900139000", "13900139000");
	}

	/** Registers a new account (password 123456) through the app's register call; returns its login name. */
	static String register() {
		return AppStartTest.registerUser("13900139000");
	}

	/** The logged-in user's appointments as the list screen asks for them. */
	static JsonArray appointments(String showType) {
		GetAppointmentListTask t = new GetAppointmentListTask();
		t.pageIndex = "1";
		t.pageSize = "20";
		t.showType = showType;
		return ((JsonObject) ((TaskResult) t.execute()).data).getAsJsonObject("UserArea").getAsJsonArray("AppointmentList");
	}
}
