/*
 * Walks the queue screens. The hall list shows waiting counts, and a hall opens its windows with
 * the queue number lookup and per-window stars. Reminder settings persist across screens, and 预约办事
 * leads through the hall's departments and items to an item's detail. The stars and reminder
 * settings outlive a screen instance: a second screen built from the same intent must show what
 * the first one changed. The reminder settings are read back from config keys.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.wssb.models.SMZJBsrsLobbyModel;
import com.quaralia.wssb.models.SMZJBsrsWindowModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 办事人数: halls with waiting counts → a hall's windows (queue number, star) → 提醒设置; 预约办事 → departments → items → detail. */
public class SMZJBsrsWindowActivityTest extends JobTest {

	/**
	 * Builds a fresh row view from the adapter on each call, so the star reflects the adapter's
	 * current state rather than a view already on screen.
	 */
	static ImageView star(GridView gv, int row) {
		return gv.getAdapter().getView(row, null, gv).findViewById(R.id.bsrs_window_collect);
	}

	/**
	 * Returns the resource the star's drawable was created from, so the test can compare it with
	 * the collected and not-collected drawables.
	 */
	static int starIcon(GridView gv, int row) {
		return shadowOf(star(gv, row).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void hallQueueAndStarredWindow() {
		SMZJBsrsLobbyActivity lobby = start(SMZJBsrsLobbyActivity.class, new Intent());
		LinearLayout halls = lobby.findViewById(R.id.bsrs_dt_ll);
		assertTrue(waitFor(() -> texts(halls).contains("一楼A区  综合受理大厅")));
		String shown = texts(halls);
		// The list must show the first hall's waiting count of 10, the second hall, and a paused
		// hall.
		assertTrue(shown, shown.contains("10") && shown.contains("三楼C区  不动产登记大厅") && shown.contains("暂停服务"));
		View hall = null;
		for (int i = 0; i < halls.getChildCount(); i++) {
			Object tag = halls.getChildAt(i).getTag();
			// The hall is found by its model tag's LobbyType rather than by its text, which
			// combines type and name.
			if (tag instanceof SMZJBsrsLobbyModel && "一楼A区".equals(((SMZJBsrsLobbyModel) tag).LobbyType)) hall = halls.getChildAt(i);
		}
		click(hall);
		Intent toWindows = shadowOf(lobby).getNextStartedActivity();
		// Clicking the hall passes its name alone, without the floor prefix.
		assertEquals("综合受理大厅", toWindows.getStringExtra("LobbyName"));

		SMZJBsrsWindowActivity w = start(SMZJBsrsWindowActivity.class, toWindows);
		GridView gv = w.findViewById(R.id.bsrs_window_gv);
		assertTrue(waitFor(() -> PhonesTest.rows(gv).contains("综合受理2号窗口")));
		shown = texts(w.getWindow().getDecorView()) + PhonesTest.rows(gv);
		assertTrue(shown, shown.contains("综合受理大厅") && shown.contains("A015") && shown.contains("周一至周五"));
		// Windows of another hall must not be listed.
		assertFalse(shown, shown.contains("企业登记窗口"));
		TextView waiting = w.findViewById(R.id.bsrs_window_rs);
		// Before any queue number is entered, the field shows the hall's overall waiting count.
		assertEquals("10", waiting.getText().toString());
		// 排队号 A020 while A016 is served: 3 people before me
		((EditText) w.findViewById(R.id.bsrs_window_pdh)).setText(" A020 ");
		click(w.findViewById(R.id.bsrs_window_search));
		assertTrue(waitFor(() -> "3".equals(waiting.getText().toString())));

		// Row 1 starts unstarred, and one click flips its icon at once.
		assertEquals(R.drawable.smzj_bsrs_not_collect, starIcon(gv, 1));
		click(star(gv, 1));
		assertEquals(R.drawable.smzj_bsrs_collected, starIcon(gv, 1));
		// A second screen from the same intent still shows row 1 starred and row 0 untouched, so
		// the star is kept beyond the first screen.
		SMZJBsrsWindowActivity again = start(SMZJBsrsWindowActivity.class, toWindows);
		GridView gv2 = again.findViewById(R.id.bsrs_window_gv);
		assertTrue(waitFor(() -> gv2.getAdapter().getCount() == 2));
		assertEquals(R.drawable.smzj_bsrs_collected, starIcon(gv2, 1));
		assertEquals(R.drawable.smzj_bsrs_not_collect, starIcon(gv2, 0));
		// Clicking again takes the star back off.
		click(star(gv2, 1));
		assertEquals(R.drawable.smzj_bsrs_not_collect, starIcon(gv2, 1));

		click(again.findViewById(R.id.bsrs_window_remind));
		assertEquals(SMZJBsrsRemindActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		// a closed hall: no count, the not-started label
		SMZJBsrsWindowActivity closed = start(SMZJBsrsWindowActivity.class,
				new Intent().putExtra("LobbyName", "不动产登记大厅").putExtra("LobbyType", "三楼C区"));
		// A closed hall shows the not-started view and its pause notice instead of a waiting
		// count.
		assertTrue(waitFor(() -> closed.findViewById(R.id.bsrs_window_unstart).getVisibility() == View.VISIBLE));
		shown = texts(closed.getWindow().getDecorView());
		assertTrue(shown, shown.contains("未开始叫号") && shown.contains("系统升级，暂停服务"));
	}

	/** 已收藏 shows the hall's starred windows only, also after a reload; 全部 shows them all again. */
	@Test
	public void collectedShowsStarredWindows() {
		SMZJBsrsWindowActivity w = start(SMZJBsrsWindowActivity.class,
				new Intent().putExtra("LobbyName", "综合受理大厅").putExtra("LobbyType", "一楼A区"));
		GridView gv = w.findViewById(R.id.bsrs_window_gv);
		assertTrue(waitFor(() -> gv.getAdapter().getCount() == 2));
		// Starring row 1 and switching to 已收藏 must leave one window, and after the title-bar
		// reload that window is still 综合受理2号窗口.
		click(star(gv, 1));
		click(w.findViewById(R.id.bsrs_window_collected));
		assertTrue(waitFor(() -> gv.getAdapter().getCount() == 1));
		click(w.getNbBar().nbRight);
		assertTrue(waitFor(() -> loaded(w)));
		assertEquals("综合受理2号窗口", ((SMZJBsrsWindowModel) gv.getAdapter().getItem(0)).WindowName);
		click(w.findViewById(R.id.bsrs_window_all));
		assertTrue(waitFor(() -> gv.getAdapter().getCount() == 2));
	}

	@Test
	public void reminderSettingsAreKept() {
		SMZJBsrsRemindActivity r = start(SMZJBsrsRemindActivity.class, new Intent());
		TextView submit = r.findViewById(R.id.bsrs_remind_submit);
		EditText pdh = r.findViewById(R.id.bsrs_remind_pdh);
		// With no queue number, submit only toasts and keeps its 确定 label; after a number is
		// entered it turns into 修改 and locks the field.
		click(submit);
		assertEquals("请输入排队号", ShadowToast.getTextOfLatestToast());
		assertEquals("确定", submit.getText().toString());
		pdh.setText("A020");
		click(submit);
		assertEquals("修改", submit.getText().toString());
		assertFalse(pdh.isEnabled());
		click(r.findViewById(R.id.bsrs_remind_sound));

		// A new reminder screen restores the number and the locked field.
		SMZJBsrsRemindActivity again = start(SMZJBsrsRemindActivity.class, new Intent());
		EditText pdh2 = again.findViewById(R.id.bsrs_remind_pdh);
		assertEquals("A020", pdh2.getText().toString());
		assertFalse(pdh2.isEnabled());
		// the sound switch came back on, the vibrate switch off: a tap turns each the other way
		click(again.findViewById(R.id.bsrs_remind_sound));
		click(again.findViewById(R.id.bsrs_remind_zd));
		// After one tap each, the sound key reads 0 and the vibrate key reads 1.
		assertEquals("0", ConfigUtil.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND"));
		assertEquals("1", ConfigUtil.getConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA"));
		TextView submit2 = again.findViewById(R.id.bsrs_remind_submit);
		// Submitting while locked unlocks the field again and brings back 确定.
		click(submit2);
		assertEquals("确定", submit2.getText().toString());
		assertTrue(pdh2.isEnabled());
	}

	@Test
	public void bookFromAHallsDepartments() {
		Intent toWindows = new Intent().putExtra("LobbyName", "综合受理大厅").putExtra("LobbyType", "一楼A区");
		SMZJBsrsWindowActivity w = start(SMZJBsrsWindowActivity.class, toWindows);
		// 预约 opens the department list for this hall.
		click(w.findViewById(R.id.bsrs_window_yy));
		Intent toOus = shadowOf(w).getNextStartedActivity();
		SMZJBsrsOuListActivity ous = start(SMZJBsrsOuListActivity.class, toOus);
		GridView gv = ous.findViewById(R.id.oulist_gv);
		assertTrue(waitFor(() -> gv.getAdapter().getCount() > 0));
		String shown = texts(ous.getWindow().getDecorView()) + PhonesTest.rows(gv);
		assertTrue(shown, shown.contains("综合受理大厅 预约办事") && shown.contains("双流区公安分局"));
		// Only departments of this hall appear, so another district bureau must be absent.
		assertFalse(shown, shown.contains("双流区市场监督管理局"));
		int i = PhonesTest.row(gv, "双流区公安分局");
		gv.performItemClick(null, i, i);
		Intent toItems = shadowOf(ous).getNextStartedActivity();
		assertEquals("ou-01", toItems.getStringExtra("OUGuid"));

		SMZJSpznSXListActivity items = start(SMZJSpznSXListActivity.class, toItems);
		ListView lv = items.findViewById(R.id.spzn_sx_lv);
		assertTrue(waitFor(() -> PhonesTest.rows(lv).contains("居民身份证申领")));
		assertFalse(PhonesTest.rows(lv).contains("城乡居民基本养老保险参保登记"));
		i = PhonesTest.row(lv, "居民身份证申领");
		lv.performItemClick(null, i, i);
		Intent toDetail = shadowOf(items).getNextStartedActivity();
		assertEquals(SMZJSpznSXDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		// The item detail receives the item's TaskGuid and a bsType of 1.
		assertEquals("task-01", toDetail.getStringExtra("TaskGuid"));
		assertEquals("1", toDetail.getStringExtra("bsType"));
	}
}
