/*
 * Covers downloads started by a web page and the attachment manager that lists them. Each download
 * is a downloadFile bridge call sent through the fragment's WebView prompt handler; on success the
 * app starts a view intent on the saved file. DownloadManager records are queried directly to
 * check a failed download and a folder move. The manager screen, a type's list screen and each
 * row's action sheet are driven by taps, with the main looper idled so list refreshes land before
 * rows are read.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.mobileoa.common.DownloadManager;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.webloader.view.EJSFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Downloads: a page's downloadFile stores the file under attach/<type> and opens it; 附件管理 → the type's list: open, filter, rename, delete, clear, pick. */
public class MOADownloadAttachManagerActivityTest extends JobTest {

	/**
	 * Used as the caller page address in every bridge prompt here.
	 */
	static final String URL = "http://203.0.113.10/WebChat/html/bidinvitation/SL_bidinvitation.html";

	/** The page asks for the file; returns the file the app opens when the download is done. */
	static File download(EJSFragment f, String url, String name) {
		shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, URL, "JSBridge://epoint_bridge:1/downloadFile?{\"url\":\"" + url
				+ "\",\"fileName\":\"" + name + "\",\"type\":\"TODO\",\"reDownloaded\":\"1\"}", "", new android.webkit.JsPromptResult(r -> { }));
		// peek leaves the intent in place so the following get can take it; polling with get would
		// consume it inside the wait.
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		return new File(open.getData().getPath());
	}

	/** The page downloads the file again as another type: its record moves to that type's folder. */
	@Test
	public void downloadAgainAsAnotherType() {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseWebLoader.class).putExtra("PAGE_URL", URL).putExtra("PAGE_TITLE", "招拍挂");
		Activity a = Robolectric.buildActivity(BaseWebLoader.class, page).setup().get();
		EJSFragment f = (EJSFragment) a.getFragmentManager().findFragmentById(R.id.frgContent);
		String url = "http://203.0.113.13/WSBSDTAPI/files/att-res01/r.pdf";
		// The same url is fetched as MAIL and then as NETDISK; afterwards the record found by that
		// url points at attach/netdisk, so the repeat download moved the existing record.
		for (String type : new String[] { "MAIL", "NETDISK" }) {
			shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, URL, "JSBridge://epoint_bridge:3/downloadFile?{\"url\":\"" + url
					+ "\",\"fileName\":\"回执.pdf\",\"type\":\"" + type + "\",\"reDownloaded\":\"1\"}", "", new android.webkit.JsPromptResult(r -> { }));
			// Here get is used inside the poll, consuming each open intent, so the second pass
			// waits for a fresh one.
			assertTrue(waitFor(() -> shadowOf(a).getNextStartedActivity() != null));
		}
		assertEquals(AppUtil.getStoragePath() + "/attach/netdisk", new DownloadManager(a).findByUrl(url).fileDir);
	}

	static String rows(ListView lv) {
		// Advancing the main looper 600 ms lets posted or delayed list refreshes run before the
		// rows are populated and read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		shadowOf(lv).populateItems();
		return texts(lv);
	}

	static void rowAction(MOADownloadAttachListActivity list, int row, int action) {
		ListView lv = (ListView) list.findViewById(R.id.moa_attach_manager_listview);
		// Sheet items are indexed in display order; this file uses 0 to delete a file, 2 to rename
		// it and 3 to clear the list.
		lv.getAdapter().getView(row, null, lv).findViewById(R.id.moa_download_adapter_status_icon).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.frm_sheet_items)).getChildAt(action).performClick();
	}

	@Test
	public void downloadAndManageFiles() {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseWebLoader.class).putExtra("PAGE_URL", URL).putExtra("PAGE_TITLE", "招拍挂");
		Activity a = Robolectric.buildActivity(BaseWebLoader.class, page).setup().get();
		EJSFragment f = (EJSFragment) a.getFragmentManager().findFragmentById(R.id.frgContent);
		File pdf = download(f, "http://203.0.113.13/WSBSDTAPI/files/att-res01/r.pdf", "参保回执.pdf");
		assertEquals(new File(AppUtil.getStoragePath() + "/attach/todo/参保回执.pdf"), pdf);
		assertTrue(pdf.length() > 0);
		File jpg = download(f, "http://203.0.113.13/WSBSDTAPI/files/att-t01/p.jpg", "活动照片.jpg");

		// a download that fails stays in the download list
		String missing = "http://203.0.113.13/WSBSDTAPI/files/none/x.doc";
		shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, URL, "JSBridge://epoint_bridge:2/downloadFile?{\"url\":\"" + missing
				+ "\",\"fileName\":\"缺失.doc\",\"type\":\"TODO\"}", "", new android.webkit.JsPromptResult(r -> { }));
		// The failed record must exist with status 0 before the manager screen opens, so the
		// download tab has it to show.
		assertTrue(waitFor(() -> new DownloadManager(a).findByUrl(missing) != null && new DownloadManager(a).findByUrl(missing).status == 0));

		MOADownloadAttachManagerActivity m = Robolectric.buildActivity(MOADownloadAttachManagerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MOADownloadAttachManagerActivity.class)).setup().get();
		ListView mlv = (ListView) m.findViewById(R.id.moa_attach_manager_listview);
		// The finished tab opens first, with one row per attachment type in this order.
		assertEquals("待办\n邮件\n分类信息\n网络硬盘\n微消息\n", rows(mlv));
		m.findViewById(R.id.moa_attach_manager_download_tab).performClick();
		assertTrue(rows(mlv).startsWith("缺失.doc\n"));
		// A long press on the first download-tab row removes the row and deletes its record, as
		// the next two asserts show.
		mlv.getOnItemLongClickListener().onItemLongClick(mlv, null, 0, 0);
		assertEquals("", rows(mlv));
		assertEquals(null, new DownloadManager(a).findByUrl(missing));
		m.findViewById(R.id.moa_attach_manager_finish_tab).performClick();
		shadowOf(mlv).performItemClick(0);
		ShadowActivity.IntentForResult opened = shadowOf(m).getNextStartedActivityForResult();
		// The type list was started for result; its intent is reused below with from=select to
		// build a picker.
		MOADownloadAttachListActivity list = Robolectric.buildActivity(MOADownloadAttachListActivity.class, opened.intent).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.moa_attach_manager_listview);
		assertEquals("待办", list.getNbBar().nbTitle.getText().toString());
		assertTrue(rows(lv).startsWith("参保回执.pdf\n"));
		assertTrue(rows(lv).contains("活动照片.jpg\n"));

		shadowOf(lv).performItemClick(0);
		assertEquals(pdf.getPath(), shadowOf(list).getNextStartedActivity().getData().getPath());
		list.findViewById(R.id.moa_attach_manager_list_photo).performClick();
		// The photo filter keeps only image rows; the all button brings every row back before the
		// row actions below.
		assertTrue(rows(lv).startsWith("活动照片.jpg\n") && !rows(lv).contains("pdf"));
		list.findViewById(R.id.moa_attach_manager_list_all).performClick();

		// rename: the file and the row take the new name
		rowAction(list, 0, 2);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(rename).getView()).setText("回执.pdf");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The rename completes on the main looper, so the looper is idled before the file on disk
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		File renamed = new File(pdf.getParent(), "回执.pdf");
		assertTrue(renamed.exists() && !pdf.exists());
		assertTrue(rows(lv).startsWith("回执.pdf\n"));

		// a screen that picks a file gets its path back
		MOADownloadAttachListActivity pick = Robolectric.buildActivity(MOADownloadAttachListActivity.class,
				new Intent(opened.intent).putExtra("from", "select")).setup().get();
		// With from set to select, a row tap finishes the screen with RESULT_OK and the file's
		// localPath instead of opening the file.
		shadowOf((ListView) pick.findViewById(R.id.moa_attach_manager_listview)).performItemClick(0);
		assertTrue(pick.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals(renamed.getPath(), shadowOf(pick).getResultIntent().getStringExtra("localPath"));

		rowAction(list, 1, 0);
		assertFalse(jpg.exists());
		// The regex drops every line ending in B, leaving only names; after the jpg is deleted,
		// only the renamed pdf is left.
		assertEquals("回执.pdf\n", rows(lv).replaceAll("[^\\n]*B\\n", ""));
		rowAction(list, 0, 3);
		assertEquals("", rows(lv));
		assertFalse(renamed.exists());
	}
}
