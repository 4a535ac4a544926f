/*
 * Walks the convenience-service screens from their first list down to a leaf, starting each next
 * screen from the intent the previous one fired. Each hop checks both the extras carried and what
 * the next screen loads. The first test covers three chains: department to service item to an HTML
 * guide; enterprise type to a guide; and agency type, which raises a notice dialog, to an agency's
 * detail list. The second test follows a joint-business category to its items and checks the
 * intent an item fires.
 */
package com.quaralia.wssb.actys;

import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.app;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.html;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.pick;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.rows;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 便民 lists: service items, enterprise guides, agencies and joint businesses, each down to its detail. */
public class ConvenienceListsTest extends JobTest {

	@Test
	public void serviceItemsEnterprisesAndAgencies() {
		// 服务事项 → department → item → guide
		Activity ous = start(SMZJFwsxBmListActivity.class, new Intent(app(), SMZJFwsxBmListActivity.class).putExtra("viewtitle", "服务事项"));
		// pick returns the intent started by tapping the grid entry. The department guid travels
		// in the value extra, and the item list is started from this intent.
		Intent items = pick(ous, R.id.spzn_gv, "水电气");
		assertEquals("bm-ou1", items.getStringExtra("value"));
		Activity itemList = start(SMZJFwsxListActivity.class, items);
		assertEquals("水电气", title(itemList));
		Intent detail = pick(itemList, R.id.zcfg_list_lv, "居民用水开户");
		// This confirms the list holds more than the picked entry, so the department's item set
		// loaded and not just one row.
		assertTrue(rows((AdapterView<?>) itemList.findViewById(R.id.zcfg_list_lv)).contains("天然气过户"));
		Activity guide = start(SMZJAboutDetailActivity.class, detail);
		SMZJAboutActivityTest.waitHtml(guide, "自来水公司营业厅");
		assertTrue(html(guide, R.id.about_wv).contains("<h3>居民用水开户</h3>"));

		// 企事业 → type → guide
		Activity types = start(SMZJQsyCateActivity.class, new Intent(app(), SMZJQsyCateActivity.class).putExtra("viewtitle", "企事业"));
		Activity orgs = start(SMZJQsyListActivity.class, pick(types, R.id.spzn_gv, "供电服务"));
		Activity orgGuide = start(SMZJAboutDetailActivity.class, pick(orgs, R.id.zcfg_list_lv, "企业增容用电"));
		SMZJAboutActivityTest.waitHtml(orgGuide, "提交用电申请书");

		// 中介服务 → type (with the notice) → agency → its information
		Activity agencyTypes = start(SMZJZjfwCateActivity.class, new Intent(app(), SMZJZjfwCateActivity.class).putExtra("viewtitle", "中介服务"));
		Intent agencies = pick(agencyTypes, R.id.spzn_gv, "测绘服务");
		// Picking an agency type shows a notice dialog. Its text is read from the latest dialog's
		// whole view tree.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本服务由中介公司提供"));
		Activity agencyList = start(SMZJZjfwListActivity.class, agencies);
		Activity agency = start(SMZJYdDetailActivity.class, pick(agencyList, R.id.yd_list_lv, "四川蜀地勘测设计院"));
		AdapterView<?> info = (AdapterView<?>) agency.findViewById(R.id.yd_detail_lv);
		// The info list fills asynchronously, so the qualification row and the phone row are
		// waited for together.
		assertTrue(waitFor(() -> rows(info).contains("甲级测绘资质") && rows(info).contains("028-85822222")));
		assertTrue(texts(agency.findViewById(R.id.detail_name)).contains("四川蜀地勘测设计院"));
	}

	@Test
	public void jointBusinessListsItsItems() {
		Activity businesses = start(SMZJWybCateListActivity.class, new Intent(app(), SMZJWybCateListActivity.class));
		Intent items = pick(businesses, R.id.wyb_cate_lv, "新生儿出生一件事");
		Activity itemList = start(SMZJWybSxListActivity.class, items);
		Intent detail = pick(itemList, R.id.wyb_sx_lv, "居民身份证申领");
		assertTrue(rows((AdapterView<?>) itemList.findViewById(R.id.wyb_sx_lv)).contains("生育登记服务"));
		// The item intent is only checked, not started: it must target the item-detail screen and
		// carry TaskGuid task-01.
		assertEquals(SMZJSpznSXDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("task-01", detail.getStringExtra("TaskGuid"));
	}
}
