/*
 * Opens the case detail screen with the ProjectGuid and status extras built by detail(), then
 * follows its links to the materials, attachments and rating screens. The finished case prj-04 has
 * a result attachment and can be rated. The case prj-03 shows neither, and an intent without a
 * case id makes the screen toast and close. The rating test needs a set order: the detail is
 * paused and stopped before the rating form opens, then restarted so it reloads and shows the
 * stored rating. The server keeps that rating, so a second one is refused.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.quaralia.JobTest;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A case's detail (prj-04, finished, seeded for these tests): its materials and result attachments, and rating it. */
public class SMZJBsjdApplyDetailActivityTest extends JobTest {

	/**
	 * Builds the intent the list screen sends for a case, with the status text carried under
	 * "type".
	 */
	static Intent detail(String projectGuid, String type) {
		return new Intent().putExtra("ProjectGuid", projectGuid).putExtra("type", type);
	}

	@Test
	public void detailOpensMaterialsAndAttachment() {
		SMZJBsjdApplyDetailActivity d = Robolectric.buildActivity(SMZJBsjdApplyDetailActivity.class, detail("prj-04", "已办结")).setup().get();
		// Waits on the attachment's notice text, which appears only once the detail has loaded;
		// the texts snapshot taken next depends on it.
		assertTrue(waitFor(() -> texts(d.getWindow().getDecorView()).contains("居民身份证领取通知")));
		String shown = texts(d.getWindow().getDecorView());
		for (String s : new String[] {"居民身份证申领", "张三", "已办结", "共有1个材料", "共有1个附件"}) {
			assertTrue(s, shown.contains(s));
		}

		// The materials link must pass the same ProjectGuid, and a materials screen built from
		// that intent must list the case's numbered material.
		click(d.findViewById(R.id.msb_banjian_detail_material_rl));
		Intent materials = shadowOf(d).getNextStartedActivity();
		assertEquals("prj-04", materials.getStringExtra("ProjectGuid"));
		SMZJBsjdMaterialActivity m = Robolectric.buildActivity(SMZJBsjdMaterialActivity.class, materials).setup().get();
		assertTrue(waitFor(() -> texts(m.getWindow().getDecorView()).contains("1、居民户口簿")));

		click(d.findViewById(R.id.msb_shenpi_attach_rl));
		Intent attachments = shadowOf(d).getNextStartedActivity();
		assertEquals(SMZJBsjdAttachListActivity.class.getName(), attachments.getComponent().getClassName());
		SMZJBsjdAttachListActivity a = Robolectric.buildActivity(SMZJBsjdAttachListActivity.class, attachments).setup().get();
		ListView lv = a.findViewById(R.id.msb_attach_lv);
		assertTrue(waitFor(() -> texts(lv).contains("领证通知.pdf")));
		// The intent that opens row 0 must point at a file whose path ends with the attachment's
		// name.
		Intent open = AttachmentsTest.open(a, lv, 0);
		assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("领证通知.pdf"));

		// a case without result attachments hides that section and offers no rating
		SMZJBsjdApplyDetailActivity d3 = Robolectric.buildActivity(SMZJBsjdApplyDetailActivity.class, detail("prj-03", "审核中")).setup().get();
		// prj-03 reports two materials, and its result section and rating action stay hidden.
		assertTrue(waitFor(() -> texts(d3.getWindow().getDecorView()).contains("共有2个材料")));
		assertEquals(View.GONE, d3.findViewById(R.id.msb_banjian_shenpi_ll).getVisibility());
		assertEquals(View.GONE, d3.getNbBar().nbRightText.getVisibility());
	}

	@Test
	public void withoutCaseIdSaysSoAndCloses() {
		// An empty intent carries no ProjectGuid, so the toast and finish already happen during
		// setup and are checked without waiting.
		SMZJBsjdApplyDetailActivity d = Robolectric.buildActivity(SMZJBsjdApplyDetailActivity.class, new Intent()).setup().get();
		assertEquals("数据存在错误", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isFinishing());
	}

	@Test
	public void rateFinishedCase() {
		ActivityController<SMZJBsjdApplyDetailActivity> ctl = Robolectric.buildActivity(SMZJBsjdApplyDetailActivity.class, detail("prj-04", "已办结")).setup();
		SMZJBsjdApplyDetailActivity d = ctl.get();
		// The rating action becomes visible only after the load, while the section that shows a
		// given rating stays hidden until the case is rated.
		assertTrue(waitFor(() -> d.getNbBar().nbRightText.getVisibility() == View.VISIBLE));
		assertEquals("评价", d.getNbBar().nbRightText.getText().toString());
		assertEquals(View.GONE, d.findViewById(R.id.msb_banjian_pingjia_ll).getVisibility());

		click(d.getNbBar().nbRightText);
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(SMZJBsjdPingjiaActvity.class.getName(), next.getComponent().getClassName());
		// Stopping the detail here lets the later restart run the lifecycle that makes it reload.
		ctl.pause().stop();
		SMZJBsjdPingjiaActvity p = Robolectric.buildActivity(SMZJBsjdPingjiaActvity.class, next).setup().get();
		click(p.findViewById(R.id.msb_pingjia_btn));
		// An empty comment is refused locally, so the toast is there at once and needs no wait.
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		((RatingBar) p.findViewById(R.id.msb_pingjia_ratingBar)).setRating(4);
		((EditText) p.findViewById(R.id.msb_pingjia_et)).setText("窗口服务很好");
		click(p.findViewById(R.id.msb_pingjia_btn));
		assertTrue(waitFor(p::isFinishing));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		// back on the detail, it reloads and shows the rating instead of the action
		ctl.restart().start().resume();
		assertTrue(waitFor(() -> d.findViewById(R.id.msb_banjian_pingjia_ll).getVisibility() == View.VISIBLE));
		// The detail must show the four stars set on the form.
		assertEquals(4f, ((RatingBar) d.findViewById(R.id.msb_banjian_pingjia_ratingBar)).getRating(), 0.01);
		assertTrue(texts(d.getWindow().getDecorView()).contains("窗口服务很好"));
		assertEquals(View.GONE, d.getNbBar().nbRightText.getVisibility());

		// a second rating is refused by the server and the form stays open
		SMZJBsjdPingjiaActvity again = Robolectric.buildActivity(SMZJBsjdPingjiaActvity.class, next).setup().get();
		((EditText) again.findViewById(R.id.msb_pingjia_et)).setText("再评一次");
		// The second form is built from the same intent, so it targets the case that is already
		// rated.
		click(again.findViewById(R.id.msb_pingjia_btn));
		assertTrue(waitFor(() -> "该办件已评价".equals(ShadowToast.getTextOfLatestToast())));
		// A refused rating leaves the form open.
		assertTrue(!again.isFinishing());
	}
}
