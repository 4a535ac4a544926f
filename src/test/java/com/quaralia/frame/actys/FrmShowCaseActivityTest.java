/*
 * Drives the case list screen: it checks that the list has eighteen rows and what the last row
 * says, then taps rows through open(), which builds the case content screen from the intent each
 * tap starts. The last case gets a resumed photo fragment, titled with the row text minus its
 * number prefix. The first case has no fragment class in the app, so its screen shows a notice
 * instead.
 */
package com.quaralia.frame.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.utils.FrmSelectPhotosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 案例展示: 18 cases; a tap opens the case screen titled with the case, hosting its fragment. */
public class FrmShowCaseActivityTest extends JobTest {

	/**
	 * getNextStartedActivity consumes the recorded intent, so each call sees only the intent from
	 * its own tap and never a leftover from an earlier one.
	 */
	private static FrmCaseContentActivity open(FrmShowCaseActivity a, ListView list, int position) {
		shadowOf(list).performItemClick(position);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FrmCaseContentActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(FrmCaseContentActivity.class, next).setup().get();
	}

	@Test
	public void listsCasesAndOpensOne() {
		FrmShowCaseActivity a = Robolectric.buildActivity(FrmShowCaseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FrmShowCaseActivity.class)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listCase);
		assertEquals(18, list.getAdapter().getCount());
		assertEquals("18、多图片选择以及预览",
				((TextView) list.getAdapter().getView(17, null, list)).getText().toString());

		FrmCaseContentActivity photos = open(a, list, 17);
		// The title is the row text with its "18、" numbering stripped.
		assertEquals("多图片选择以及预览", photos.getNbBar().nbTitle.getText().toString());
		assertTrue(photos.getFragmentManager().getFragments().get(0) instanceof FrmSelectPhotosFragment);
		assertTrue(photos.getFragmentManager().getFragments().get(0).isResumed());

		// the sample fragments are not part of the app: the case says so instead of crashing
		FrmCaseContentActivity missing = open(a, list, 0);
		assertEquals("下拉刷新与加载更多", missing.getNbBar().nbTitle.getText().toString());
		assertTrue(texts(missing.getRootView()).contains("该案例暂不可用"));
	}
}
