/*
 * Drives attachment rows on two screens and checks what each tap leads to. The first test deletes
 * any stored copy and taps the row, so the file is fetched into the storage path under
 * attach/<guid>/<name> and opened there. It then overwrites that file locally and taps again, to
 * show the stored copy is opened as it is rather than fetched again. The second test builds two
 * models by hand, one with no guid and one with an unknown guid, and checks the toast each tap
 * raises.
 */
package com.quaralia.wssb.actys;

import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.app;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.wssb.models.AboutAttachModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** Attachments: a tap asks for the URL, downloads the file under attach/ and opens it; a stored one opens at once. */
public class AttachmentsTest extends JobTest {

	/** Taps the row and waits for the viewer the app starts. */
	static Intent open(Activity a, AdapterView<?> list, int position) {
		// The row is clicked by position alone. The viewer may only start after a download, so the
		// started intent is polled below instead of read right away.
		list.performItemClick(null, position, 0);
		// The one-element array lets the lambda keep the intent it found, because a lambda can
		// only capture effectively final locals.
		Intent[] viewer = new Intent[1];
		assertTrue(waitFor(() -> (viewer[0] = shadowOf(a).getNextStartedActivity()) != null));
		assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
		return viewer[0];
	}

	@Test
	public void downloadedOnceThenOpenedFromStorage() throws Exception {
		Activity notice = start(SMZJAboutDetailActivity.class, new Intent(app(), SMZJAboutDetailActivity.class)
				.putExtra("Guid", "notice-01").putExtra("type", "gsgg").putExtra("viewtitle", "详情"));
		AdapterView<?> attach = (AdapterView<?>) notice.findViewById(R.id.msb_attach_lv);
		assertTrue(waitFor(() -> rows(attach).contains("春节期间办事安排.doc")));
		File file = new File(AppUtil.getStoragePath() + "/attach/att-n01/春节期间办事安排.doc");
		// Deleting first makes the tap take the download path even if an earlier run left the file
		// behind. The result of delete is ignored, since a missing file is acceptable.
		file.delete();

		Intent viewer = open(notice, attach, 0);
		assertEquals(file.getAbsolutePath(), viewer.getData().getPath());
		assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("春节期间（2月10日至17日）"));

		// Different text marks the stored copy. If the second tap fetched the file again, the
		// content would go back to the server's text and the check below would fail.
		Files.write(file.toPath(), "本地副本".getBytes(StandardCharsets.UTF_8));
		viewer = open(notice, attach, 0);
		assertEquals(file.getAbsolutePath(), viewer.getData().getPath());
		assertEquals("本地副本", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void badAttachmentsSaySo() {
		ArrayList<AboutAttachModel> list = new ArrayList<AboutAttachModel>();
		list.add(new AboutAttachModel());
		list.add(new AboutAttachModel());
		// The first model has a name but no guid, which is reported at once as bad data. The
		// second has a guid that is expected to come back as 附件不存在.
		list.get(0).AttachName = "无标识.doc";
		list.get(1).AttachName = "已删除.doc";
		list.get(1).AttachGuid = "att-gone";
		Activity a = start(SMZJAboutAttachListActivity.class, new Intent(app(), SMZJAboutAttachListActivity.class).putExtra("attach", list));
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(R.id.msb_attach_lv);
		lv.performItemClick(null, 0, 0);
		assertEquals("数据存在错误", ShadowToast.getTextOfLatestToast());
		lv.performItemClick(null, 1, 0);
		// This toast only comes after the lookup, so it is polled. The bad-data toast above is
		// checked synchronously.
		assertTrue(waitFor(() -> "附件不存在".equals(ShadowToast.getTextOfLatestToast())));
	}
}
