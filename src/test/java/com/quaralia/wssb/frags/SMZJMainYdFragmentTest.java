/*
 * Walks the 引导 tab on the main screen built by mainOnTab(2). The first category row starts the
 * hall list, the first hall row starts the detail screen, and each list is checked by polling for
 * server-supplied text. The @After reuses closeMainScreen to destroy the static main screen.
 */
package com.quaralia.wssb.frags;

import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.clickRow;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.rows;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.SMZJYdDetailActivity;
import com.quaralia.wssb.actys.SMZJYdListActivity;

import org.junit.After;
import org.junit.Test;

/** 引导 tab: the server's guide categories, a category's halls, a hall's information. */
public class SMZJMainYdFragmentTest extends JobTest {

	@After
	public void closeMain() {
		SMZJMainBmFragmentTest.closeMainScreen();
	}

	@Test
	public void browseTheGuide() throws Exception {
		MSBMainActivity main = SMZJMainBmFragmentTest.mainOnTab(2);
		// The list view exists only after the tab's fragment inflates, so the null check sits
		// inside the same wait.
		assertTrue(waitFor(() -> main.findViewById(R.id.yd_lv) != null
				&& rows((AdapterView<?>) main.findViewById(R.id.yd_lv)).contains("便民服务站")));
		AdapterView<?> types = (AdapterView<?>) main.findViewById(R.id.yd_lv);
		Intent halls = clickRow(main, types, 0);
		// The tapped category travels to the hall list as the "value" extra, gt-1 for row 0.
		assertEquals("gt-1", halls.getStringExtra("value"));

		SMZJYdListActivity list = start(SMZJYdListActivity.class, halls);
		assertEquals("办事大厅", title(list));
		AdapterView<?> hallList = (AdapterView<?>) list.findViewById(R.id.yd_list_lv);
		assertTrue(waitFor(() -> rows(hallList).contains("西航港街道便民服务中心")));
		assertTrue(rows(hallList).contains("区政务服务中心"));
		// Row 0 must be 区政务服务中心, as the check on detail_name confirms.
		SMZJYdDetailActivity hall = start(SMZJYdDetailActivity.class, clickRow(list, hallList, 0));
		AdapterView<?> info = (AdapterView<?>) hall.findViewById(R.id.yd_detail_lv);
		assertTrue(waitFor(() -> rows(info).contains("双流区棠湖西路1号")));
		assertTrue(rows(info).contains("周一至周五 9:00-17:30"));
		assertTrue(texts(hall.findViewById(R.id.detail_name)).contains("区政务服务中心"));
	}
}
