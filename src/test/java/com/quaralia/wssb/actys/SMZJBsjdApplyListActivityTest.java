package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.models.SMZJBsjdApplyListModel;
import com.quaralia.wssb.request.BeforeSubmitProjectTask;
import com.quaralia.wssb.request.CreateProjectTask;
import com.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 我的 → 办件: the user's projects, search, pull to refresh, paging, deleting a draft, opening a case. */
public class SMZJBsjdApplyListActivityTest extends JobTest {

	@Test
	public void listSearchDeleteDraftAndOpenCase() throws Exception {
		loginAs("zhangsan", "123456", "13800138000");
		String draft = createDraft("task-05");
		SMZJBsjdApplyListActivity list = Robolectric.buildActivity(SMZJBsjdApplyListActivity.class, new Intent()).setup().get();
		SwipeMenuListView lv = list.findViewById(R.id.bsjd_lv);
		assertTrue(waitFor(() -> row(lv, draft) >= 0 && submitted(lv) >= 0));
		assertEquals("外网申报未提交", rows(lv).get(row(lv, draft)).Status);

		// a case that is not a draft cannot be deleted
		lv.performMenuItemClick(submitted(lv), 0);
		assertEquals("此办件不能删除", ShadowToast.getTextOfLatestToast());

		// the draft: confirm, then it leaves the list and the server
		lv.performMenuItemClick(row(lv, draft), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定删除吗?"));
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(-1, row(lv, draft));

		// pull to refresh reloads from the server: the deleted draft stays away, a new one comes
		String other = createDraft("task-04");
		pull(list.findViewById(R.id.bsjd_srl));
		assertTrue(waitFor(() -> row(lv, other) >= 0));
		assertEquals(-1, row(lv, draft));

		// search by item name
		((EditText) list.findViewById(R.id.frm_search_et)).setText("个体工商户");
		click(list.findViewById(R.id.frm_search_btn));
		assertTrue(waitFor(() -> rows(lv).stream().allMatch(m -> m.TaskName.contains("个体工商户"))));
		assertTrue(row(lv, other) >= 0 && submitted(lv) >= 0);

		// a case opens its detail with its status, a draft reopens the application form
		int p = submitted(lv);
		SMZJBsjdApplyListModel c = rows(lv).get(p);
		lv.performItemClick(lv.getChildAt(p), p, p);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(SMZJBsjdApplyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(c.ProjectGuid, next.getStringExtra("ProjectGuid"));
		assertEquals(c.Status, next.getStringExtra("type"));
		p = row(lv, other);
		lv.performItemClick(lv.getChildAt(p), p, p);
		next = shadowOf(list).getNextStartedActivity();
		assertEquals(SMZJSpznSXApplyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("banjian", next.getStringExtra("from"));
		assertEquals(other, next.getStringExtra("ProjectGuid"));
	}

	/** Paging: the footer row opens nothing, a page that failed loads on the next scroll, a return reloads from page 1. */
	@Test
	public void pagesOfTwentyLoadOnScroll() {
		MSBYuyueActivityTest.freshUser();
		for (int i = 0; i < 21; i++) {
			createDraft("task-01");
		}
		ActivityController<SMZJBsjdApplyListActivity> ctl = Robolectric.buildActivity(SMZJBsjdApplyListActivity.class).setup();
		SMZJBsjdApplyListActivity list = ctl.get();
		ListView lv = list.findViewById(R.id.bsjd_lv);
		assertTrue(waitFor(() -> rows(lv).size() == 20));
		assertEquals(1, lv.getFooterViewsCount());
		lv.performItemClick(null, 20, 0);
		assertNull(shadowOf(list).getNextStartedActivity());

		scrollToEndOffline(list, lv);
		scrollToEnd(list, lv);
		assertTrue(waitFor(() -> rows(lv).size() == 21));
		assertEquals(0, lv.getFooterViewsCount());

		// back from a case's detail: page 1 again, no row twice
		ctl.pause().stop().restart().start().resume();
		assertTrue(waitFor(() -> rows(lv).size() != 21));
		assertEquals(20, rows(lv).stream().map(m -> m.ProjectGuid).distinct().count());
		assertEquals(20, rows(lv).size());
	}

	/** The list shows its last row and comes to rest, as after a fling to the end. */
	static void scrollToEnd(AbsListView.OnScrollListener screen, ListView lv) {
		lv.setSelection(lv.getCount() - 1);
		shadowOf(lv).populateItems();
		screen.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The same while the server can't be reached: the page fails and the screen shows its status page. */
	static <T extends Activity & AbsListView.OnScrollListener> void scrollToEndOffline(T screen, ListView lv) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		try {
			scrollToEnd(screen, lv);
			assertTrue(waitFor(() -> screen.findViewById(R.id.frm_status).isShown()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** A new draft of the logged-in user, made through the app's own calls as the application form does. */
	static String createDraft(String taskGuid) {
		CreateProjectTask c = new CreateProjectTask(0, null);
		c.taskGuid = taskGuid;
		JsonObject created = (JsonObject) c.execute();
		String guid = created.getAsJsonObject("UserArea").get("ProjectGuid").getAsString();
		BeforeSubmitProjectTask t = new BeforeSubmitProjectTask(0, null);
		t.projectGuid = guid;
		t.applerType = "20";
		t.userGuid = UserSession.getUserGuid();
		t.applerName = "王五";
		assertEquals("1", ((JsonObject) t.execute()).getAsJsonObject("BusinessInfo").get("Code").getAsString());
		return guid;
	}

	static List<SMZJBsjdApplyListModel> rows(ListView lv) {
		List<SMZJBsjdApplyListModel> l = new ArrayList<>();
		for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			l.add((SMZJBsjdApplyListModel) lv.getAdapter().getItem(i));
		}
		return l;
	}

	static int row(ListView lv, String projectGuid) {
		List<SMZJBsjdApplyListModel> l = rows(lv);
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).ProjectGuid.equals(projectGuid)) {
				return i;
			}
		}
		return -1;
	}

	/** The first row that is not a draft, -1 for none. */
	static int submitted(ListView lv) {
		List<SMZJBsjdApplyListModel> l = rows(lv);
		for (int i = 0; i < l.size(); i++) {
			if (!"外网申报未提交".equals(l.get(i).Status)) {
				return i;
			}
		}
		return -1;
	}

	/** What a pull-down gesture ends in: the layout's refresh listener runs. */
	static void pull(SwipeRefreshLayout srl) throws Exception {
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		srl.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
	}
}
