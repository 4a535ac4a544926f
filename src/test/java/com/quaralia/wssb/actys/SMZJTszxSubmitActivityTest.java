package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.api.DeleteTaskLauncher;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 投诉咨询提交: from the 办事 tile (login gate) or an item's 咨询; the question is stored for the user and a score is added. */
public class SMZJTszxSubmitActivityTest extends JobTest {

	/** Logs in as a fresh account (through the app's register call) with the mobile on the server and the one kept locally. */
	static String freshUser(String serverMobile, String storedPhone) {
		String name = AppStartTest.registerUser(serverMobile);
		loginAs(name, "123456", storedPhone);
		return name;
	}

	/** The rows of 我的咨询 (21) / 我的投诉 (31), as 我的 opens it. */
	static String myList(String type) {
		SMZJTszxListActivity list = start(SMZJTszxListActivity.class, new Intent().putExtra("type", type));
		ListView lv = list.findViewById(R.id.msb_zixuntousu_listview);
		assertTrue(waitFor(() -> loaded(list)));
		return PhonesTest.rows(lv);
	}

	static void submit(SMZJTszxSubmitActivity a, String question) {
		((EditText) a.findViewById(R.id.tszx_input)).setText(question);
		click(a.findViewById(R.id.tszx_submit));
	}

	@Test
	public void complaintFromServiceTab() {
		MSBMainActivity main = AppStartTest.mainScreen(null).get();
		click(main.findViewById(R.id.smzj_main_tszx));
		Intent gate = shadowOf(main).getNextStartedActivity();
		assertEquals(MSBLoginActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals(SMZJTszxSubmitActivity.class.getName(), gate.getStringExtra("nextview"));

		freshUser("13900000001", "13900000001");
		click(main.findViewById(R.id.smzj_main_tszx));
		SMZJTszxSubmitActivity a = start(SMZJTszxSubmitActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tszx_choose).getVisibility());
		a.findViewById(R.id.tszx_ts).performClick();
		String q = "窗口排队太久 " + System.nanoTime();
		submit(a, q);
		assertTrue(waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(a.isFinishing());

		assertTrue(myList("31").contains(q + "\n"));
		assertFalse(myList("21").contains(q));
		// the submission's score is the user's first: this one is the second
		Object[] score = new Object[1];
		DeleteTaskLauncher.insertScore("20", r -> score[0] = r);
		assertTrue(waitFor(() -> score[0] != null));
		assertEquals("2", ((JsonObject) score[0]).getAsJsonObject("UserArea").get("ScoreCount").getAsString());
	}

	@Test
	public void consultOnAnItem() {
		loginAs("zhangsan", "123456", "13800138000");
		SMZJSpznSXDetailActivity detail = start(SMZJSpznSXDetailActivity.class, new Intent().putExtra("TaskGuid", "task-01"));
		click(detail.findViewById(R.id.spzn_sx_zx));
		SMZJTszxSubmitActivity a = start(SMZJTszxSubmitActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("咨询", a.getNbBar().nbTitle.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.tszx_choose).getVisibility());

		submit(a, "  \n ");
		assertEquals("请输入咨询或投诉内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		String q = "身份证可以异地办理吗 " + System.nanoTime();
		submit(a, q);
		assertTrue(waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(myList("21").contains(q + "\n"));
	}

	@Test
	public void phoneNeededBeforeSubmitting() {
		// no phone kept locally, but the server has one: it is kept and the question goes
		freshUser("13900000002", "");
		SMZJTszxSubmitActivity a = start(SMZJTszxSubmitActivity.class, new Intent().putExtra("ConsultType", "21"));
		String q = "先查手机号 " + System.nanoTime();
		submit(a, q);
		assertTrue(waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("13900000002", ConfigUtil.getConfigValue("MSBConfigKeys_phone"));
		assertTrue(myList("21").contains(q));

		// no phone anywhere: asked to add one, nothing stored
		freshUser("", "");
		SMZJTszxSubmitActivity b = start(SMZJTszxSubmitActivity.class, new Intent().putExtra("ConsultType", "21"));
		submit(b, "没有手机号的提问");
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请补全手机号码再提交", shadowOf(ask).getMessage().toString());
		click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(SMZJAddMobileActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertFalse(b.isFinishing());
		assertFalse(myList("21").contains("没有手机号的提问"));
	}
}
