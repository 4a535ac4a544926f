/*
 * Tests the consult and complaint list. One test opens 我的咨询 from the main screen and checks the
 * rows, then checks that an unanswered row opens nothing and an answered one shows its reply. The
 * other seeds a fresh user with 21 complaints through the app's own submit call and checks paging,
 * search and the 新增 button.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.api.DetailTaskLauncher;

import org.junit.Test;

/** 我的咨询 / 我的投诉: the user's records of the type, search, paging, 新增, and the reply of an answered one. */
public class SMZJTszxListActivityTest extends JobTest {

	@Test
	public void readTheReply() {
		loginAs("zhangsan", "123456", "13800138000");
		MSBMainActivity main = AppStartTest.mainScreen(null).get();
		// Index 3 is the fourth tab, which holds the entry to 我的咨询.
		click(((ViewGroup) main.findViewById(R.id.llTabbar)).getChildAt(3));
		click(main.findViewById(R.id.msb_own_zixun_ll));
		SMZJTszxListActivity list = start(SMZJTszxListActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("我的咨询", list.getNbBar().nbTitle.getText().toString());
		ListView lv = list.findViewById(R.id.msb_zixuntousu_listview);
		assertTrue(waitFor(() -> PhonesTest.rows(lv).contains("办理身份证需要带哪些材料？")));
		String rows = PhonesTest.rows(lv);
		assertTrue(rows, rows.contains("养老保险可以在手机上续缴吗？\n2024-04-20 10:05:00\n未回复"));
		assertFalse(rows, rows.contains("周一上午综合窗口排队时间过长。"));

		int unanswered = PhonesTest.row(lv, "养老保险可以在手机上续缴吗？");
		lv.performItemClick(null, unanswered, unanswered);
		// An unanswered row starts nothing.
		assertNull(shadowOf(list).getNextStartedActivity());
		int answered = PhonesTest.row(lv, "办理身份证需要带哪些材料？");
		lv.performItemClick(null, answered, answered);
		SMZJTszxDetailActivity detail = start(SMZJTszxDetailActivity.class, shadowOf(list).getNextStartedActivity());
		assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains("回复:\n请携带居民户口簿，现场免费拍照。")));
		assertTrue(texts(detail.getWindow().getDecorView()).contains("办理身份证需要带哪些材料？"));
	}

	@Test
	public void searchPagesAndAdd() {
		// A new user, so the list holds only the records submitted below.
		SMZJTszxSubmitActivityTest.freshUser("13900000003", "13900000003");
		int[] sent = new int[1];
		for (int i = 1; i <= 21; i++) {
			// Type 31 is shown as 我的投诉; only record 7 contains 特别, for the search below. Each
			// submit is awaited before the next, so they are stored in order.
			DetailTaskLauncher.submitConsult(r -> sent[0]++, "31", (i == 7 ? "特别问题" : "问题") + i, "");
			int n = i;
			assertTrue(waitFor(() -> sent[0] == n));
		}

		SMZJTszxListActivity list = start(SMZJTszxListActivity.class, new Intent().putExtra("type", "31"));
		assertEquals("我的投诉", list.getNbBar().nbTitle.getText().toString());
		ListView lv = list.findViewById(R.id.msb_zixuntousu_listview);
		assertTrue(waitFor(() -> loaded(list) && lv.getAdapter().getCount() == 21));  // 20 rows and the loading footer
		// The newline keeps 问题10 to 问题19 and 问题21 from matching, so this shows the first record is
		// not on the first page.
		assertFalse(PhonesTest.rows(lv).contains("问题1\n"));
		// scrolled to the end: the next page brings the last one, and the footer goes
		SMZJBsjdApplyListActivityTest.scrollToEnd(list, lv);
		assertTrue(waitFor(() -> PhonesTest.rows(lv).contains("问题1\n")));
		// All 21 are loaded, so the footer is gone.
		assertEquals(0, lv.getFooterViewsCount());

		((EditText) list.findViewById(R.id.frm_search_et)).setText("特别");
		click(list.findViewById(R.id.frm_search_btn));
		// The keyword narrows the list to one row with no footer.
		assertTrue(waitFor(() -> loaded(list) && lv.getAdapter().getCount() == 1));
		assertTrue(PhonesTest.rows(lv).contains("特别问题7"));

		click(list.getNbBar().nbRightText);
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(SMZJTszxSubmitActivity.class.getName(), add.getComponent().getClassName());
		// 新增 passes the list's type to the submit screen as ConsultType.
		assertEquals("31", add.getStringExtra("ConsultType"));
	}
}
