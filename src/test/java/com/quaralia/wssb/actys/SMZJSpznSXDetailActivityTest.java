/*
 * Tests the 审批指南 screens under Robolectric. A topic tile opens its item list, and an item opens
 * its guide, whose base info, call dialog, flow chart and other tabs are checked. A second test
 * covers keyword search, a 20-row page with a loading footer, and pull to refresh. A third checks
 * the apply button's login gate and an item that cannot be applied for.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 审批指南: topics → item list (search, paging, pull to refresh) → the item's guide in four tabs. */
public class SMZJSpznSXDetailActivityTest extends JobTest {

	static void search(Activity a, String keyword) {
		((EditText) a.findViewById(R.id.frm_search_et)).setText(keyword);
		a.findViewById(R.id.frm_search_btn).performClick();
	}

	/**
	 * Runs every task queued on the main looper, so work posted by a text change or click is done
	 * before the next step.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void browseGuide() throws Exception {
		Intent tile = new Intent().putExtra("type", "0").putExtra("viewtitle", "个人审批指南");
		SMZJSpznCategoryActivity cat = start(SMZJSpznCategoryActivity.class, tile);
		GridView gv = cat.findViewById(R.id.spzn_gv);
		assertTrue(waitFor(() -> gv.getCount() > 0));
		assertTrue(texts(cat.getWindow().getDecorView()).contains("个人审批指南"));
		int hj = -1;
		// Finds the tile by label among the visible children; if several match, the last index
		// wins, and if none does, hj stays -1.
		for (int i = 0; i < gv.getCount(); i++) if (texts(gv.getChildAt(i)).contains("户籍身份")) hj = i;
		gv.performItemClick(gv.getChildAt(hj), hj, hj);
		Intent toList = shadowOf(cat).getNextStartedActivity();
		// The tile's value is passed to the list as ItemValue.
		assertEquals("kind-p1", toList.getStringExtra("ItemValue"));

		SMZJSpznSXListActivity list = start(SMZJSpznSXListActivity.class, toList);
		ListView lv = list.findViewById(R.id.spzn_sx_lv);
		assertTrue(waitFor(() -> texts(lv).contains("居民身份证申领")));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		assertEquals("task-01", toDetail.getStringExtra("TaskGuid"));

		SMZJSpznSXDetailActivity d = start(SMZJSpznSXDetailActivity.class, toDetail);
		assertTrue(waitFor(() -> texts(d.findViewById(R.id.spzn_sx_frgContent)).contains("居民身份证申领")));
		String base = texts(d.findViewById(R.id.spzn_sx_frgContent));
		// The whole text is the failure message; the check covers the item code and both phone
		// numbers joined.
		assertTrue(base, base.contains("11510122MB0001-001") && base.contains("028-85800101、028-85800001"));
		d.findViewById(R.id.sx_baseinfo_call).performClick();
		AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
		// The call dialog lists the numbers one per row; row 1 is the second number.
		assertEquals("028-85800001", call.getListView().getAdapter().getItem(1));
		call.dismiss();
		d.findViewById(R.id.sx_baseinfo_lct_ll).performClick();
		// The flow chart screen is started after the click returns, hence the wait; its path
		// points at the attachment's folder.
		assertTrue(waitFor(() -> shadowOf(d).peekNextStartedActivity() != null));
		Intent toLct = shadowOf(d).getNextStartedActivity();
		assertTrue(toLct.getStringExtra("path").contains("/files/att-flow01/"));
		SMZJSpznSXLctActivity lct = start(SMZJSpznSXLctActivity.class, toLct);
		assertTrue(waitFor(() -> ((ImageView) lct.findViewById(R.id.image)).getDrawable() != null));

		click(d.findViewById(R.id.spzn_sx_sbcl));
		assertTrue(texts(d.findViewById(R.id.spzn_sx_frgContent)).contains("居民户口簿"));
		click(d.findViewById(R.id.spzn_sx_sbtj));
		assertTrue(d.findViewById(R.id.sx_condition_wv).isShown());
		click(d.findViewById(R.id.spzn_sx_cjwt));
		ListView faq = d.findViewById(R.id.sx_question_lv);
		faq.performItemClick(faq.getChildAt(0), 0, 0);
		SMZJSpznSxQusetionActivity qa = start(SMZJSpznSxQusetionActivity.class, shadowOf(d).getNextStartedActivity());
		assertTrue(texts(qa.getWindow().getDecorView()).contains("回答:\n"));
	}

	@Test
	public void listSearchPagingAndRefresh() throws Exception {
		SMZJSpznCategoryActivity cat = start(SMZJSpznCategoryActivity.class, new Intent().putExtra("type", "0"));
		// A blank keyword is refused before any search starts.
		search(cat, " ");
		assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
		search(cat, "身份证");
		Intent byName = shadowOf(cat).getNextStartedActivity();
		SMZJSpznSXListActivity found = start(SMZJSpznSXListActivity.class, byName);
		ListView flv = found.findViewById(R.id.spzn_sx_lv);
		assertTrue(waitFor(() -> texts(flv).contains("居民身份证申领")));
		assertTrue(texts(flv).contains("居民身份证申领"));
		search(found, "没有这个事项");
		assertTrue(waitFor(() -> "数据仍在录入中!".equals(ShadowToast.getTextOfLatestToast())));
		// A keyword with no hits shows the toast and leaves the adapter empty.
		assertEquals(0, flv.getAdapter().getCount());

		// 证明开具 holds 21 items: a full first page, the footer, then one more on scrolling to the end
		SMZJSpznSXListActivity list = start(SMZJSpznSXListActivity.class,
				new Intent().putExtra("type", "0").putExtra("ItemValue", "kind-p4").putExtra("viewtitle", "证明开具"));
		ListView lv = list.findViewById(R.id.spzn_sx_lv);
		// 21 here is 20 rows plus the footer.
		assertTrue(waitFor(() -> lv.getCount() == 21));
		assertEquals(1, lv.getFooterViewsCount());
		SMZJBsjdApplyListActivityTest.scrollToEnd(list, lv);
		assertTrue(waitFor(() -> lv.getFooterViewsCount() == 0));
		// After the second page, 21 is every item with the footer removed.
		assertEquals(21, lv.getCount());
		assertTrue(texts(lv).contains("户口簿补领证明"));

		SwipeRefreshLayout srl = list.findViewById(R.id.spzn_sx_srl);
		SMZJBsjdApplyListActivityTest.pull(srl);
		assertTrue(waitFor(() -> lv.getFooterViewsCount() == 1));
		// Pulling reloads from the first page, so the count is again 20 rows plus the footer.
		assertEquals(21, lv.getCount());
	}

	@Test
	public void applyNeedsLoginAndAnAppliableItem() {
		SMZJSpznSXDetailActivity d = SMZJCollectListActivityTest.detail("task-04");
		d.findViewById(R.id.spzn_sx_sb).performClick();
		// No login is made in this test, so apply leads to the login screen, which carries the
		// form as its next view and the item's applicant type.
		Intent gate = shadowOf(d).getNextStartedActivity();
		assertEquals(MSBLoginActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals(SMZJSpznSXApplyActivity.class.getName(), gate.getStringExtra("nextview"));
		assertEquals("10;20", gate.getStringExtra("APPLYERTYPE"));

		SMZJSpznSXDetailActivity closed = SMZJCollectListActivityTest.detail("task-03");
		// task-03 shows its reminder and refuses apply with a toast.
		assertTrue(closed.findViewById(R.id.spzn_remind).isShown());
		closed.findViewById(R.id.spzn_sx_sb).performClick();
		assertEquals("此事项不能申报", ShadowToast.getTextOfLatestToast());
	}
}
