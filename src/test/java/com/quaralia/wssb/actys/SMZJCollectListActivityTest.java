/*
 * Covers favourites end to end. A guest tapping 收藏 on an item's guide is sent to login. A
 * logged-in user's first collect succeeds and a repeat is refused. The favourites list opens the
 * item and deletes it, and a direct server query confirms nothing is left. The second test seeds
 * 21 favourites through CollectTaskRequest, deletes one from the full first page and pages to the
 * end through one failed load. It then checks the remaining 20 rows are all distinct.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.wssb.api.FavoriteActions;
import com.quaralia.wssb.request.CollectTaskRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 收藏: 收藏 on the guide (login gate), then 我的 → 收藏 lists, opens and deletes. */
public class SMZJCollectListActivityTest extends JobTest {

	/** Registers a new user through the app's own call and logs in as that user. */
	static void loginAsNewUser() {
		SMZJTszxSubmitActivityTest.freshUser("13700137000", "13700137000");
	}

	static SMZJSpznSXDetailActivity detail(String taskGuid) {
		SMZJSpznSXDetailActivity d = start(SMZJSpznSXDetailActivity.class,
				new Intent().putExtra("TaskGuid", taskGuid));
		// The detail is returned only once its base-info title view exists.
		assertTrue(waitFor(() -> d.findViewById(R.id.sx_baseinfo_title) != null));
		return d;
	}

	@Test
	public void collectListOpenDelete() {
		SMZJSpznSXDetailActivity out = detail("task-01");
		// Without a session, collecting starts the login screen instead of saving.
		out.findViewById(R.id.spzn_sx_sc).performClick();
		Intent gate = shadowOf(out).getNextStartedActivity();
		assertEquals(MSBLoginActivity.class.getName(), gate.getComponent().getClassName());

		loginAsNewUser();
		SMZJSpznSXDetailActivity d = detail("task-01");
		d.findViewById(R.id.spzn_sx_sc).performClick();
		assertTrue(waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
		SMZJSpznSXDetailActivityTest.idle();
		d.findViewById(R.id.spzn_sx_sc).performClick();
		// Collecting the same item again is refused by the server with its own message.
		assertTrue(waitFor(() -> "您已收藏过该事项".equals(ShadowToast.getTextOfLatestToast())));

		SMZJCollectListActivity list = start(SMZJCollectListActivity.class, new Intent());
		ListView lv = list.findViewById(R.id.msb_collect_listview);
		assertTrue(waitFor(() -> texts(lv).contains("居民身份证申领")));
		assertTrue(texts(lv).contains("双流区公安分局"));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals("task-01", shadowOf(list).getNextStartedActivity().getStringExtra("TaskGuid"));

		lv.getChildAt(0).findViewById(R.id.collect_delete).performClick();
		assertTrue(waitFor(() -> lv.getAdapter().getCount() == 0));
		final TaskResult[] left = new TaskResult[1];
		// Queries the server directly, so the deletion is checked beyond the list's adapter; the
		// returned ClientList must be empty.
		FavoriteActions.startLoadFavorites(r -> left[0] = (TaskResult) r, "1", "20", "");
		assertTrue(waitFor(() -> left[0] != null));
		assertEquals(0, ((com.google.gson.JsonObject) left[0].data).getAsJsonObject("UserArea").getAsJsonArray("ClientList").size());
	}

	/** 21 favourites: one deleted from the full first page, then the end reached (once failing); the other 20 are all listed. */
	@Test
	public void deleteOnFullPageThenNextPage() {
		loginAsNewUser();
		for (int i = 1; i <= 21; i++) {
			CollectTaskRequest c = new CollectTaskRequest();
			c.clientType = "2";
			// i 1 to 5 give task-01 to task-05, and later values give task-p4 plus two digits of
			// i-5, so i=6 gives task-p401 and i=21 gives task-p416.
			c.taskGuid = i <= 5 ? "task-0" + i : String.format("task-p4%02d", i - 5);
			assertEquals("1", ((com.google.gson.JsonObject) c.execute()).getAsJsonObject("BusinessInfo").get("Code").getAsString());
		}
		SMZJCollectListActivity list = start(SMZJCollectListActivity.class, new Intent());
		ListView lv = list.findViewById(R.id.msb_collect_listview);
		// Of the 21 favourites, the first page shows 20.
		assertTrue(waitFor(() -> loaded(list) && rows(lv).size() == 20));
		String deleted = texts(lv.getChildAt(0));
		lv.getChildAt(0).findViewById(R.id.collect_delete).performClick();
		assertTrue(waitFor(() -> loaded(list) && !rows(lv).contains(deleted)));

		// the next page fails once, then loads on the next scroll to the end
		SMZJBsjdApplyListActivityTest.scrollToEndOffline(list, lv);
		SMZJBsjdApplyListActivityTest.scrollToEnd(list, lv);
		// 21 seeded minus one deleted leaves 20, and the distinct count proves that no row repeats
		// after the page joins.
		assertTrue(waitFor(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(20, rows(lv).stream().distinct().count());
		assertEquals(20, rows(lv).size());
	}

	/** The texts of each row (its item's name and department). */
	static List<String> rows(ListView lv) {
		// Each row is built fresh from the adapter, leaving out footer rows.
		List<String> l = new ArrayList<>();
		for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			l.add(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return l;
	}
}
