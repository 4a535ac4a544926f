/*
 * Tests the 便民 tab and hosts helpers that the other tab tests import. mainOnTab builds the main
 * screen and keeps its controller in a static field, which closeMainScreen tears down; every test
 * class that calls mainOnTab calls closeMainScreen from its @After. tap and clickRow click, then
 * return the next started Intent, which the tests hand to start() to create the target screen.
 * rows and pick read a list's text through its adapter rather than through its shown children.
 */
package com.quaralia.wssb.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.SMZJBmdhCateActivity;
import com.quaralia.wssb.actys.SMZJBmdhHtmlActivity;
import com.quaralia.wssb.actys.SMZJHtmlActivity;
import com.quaralia.wssb.actys.SMZJMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** 便民 tab: the tiles open their pages, 更多服务 and 便民导航 list the server's links and open them. */
public class SMZJMainBmFragmentTest extends JobTest {

	private static ActivityController<MSBMainActivity> main;

	/** The main screen switched to the tab through the tab bar; closeMain destroys the screen after the test. */
	public static MSBMainActivity mainOnTab(int tab) throws Exception {
		// setup() runs create, start and resume, so the tab bar exists before the click.
		main = Robolectric.buildActivity(MSBMainActivity.class).setup();
		((ViewGroup) main.get().findViewById(R.id.llTabbar)).getChildAt(tab).performClick();
		// The wait's result is not asserted; on timeout the screen is still returned and later
		// lookups fail instead.
		waitFor(() -> FrmMainTabbarFragment.tabModels[tab].fragment.getView() != null);
		return main.get();
	}

	@After
	public void closeMain() {
		closeMainScreen();
	}

	public static void closeMainScreen() {
		if (main != null) {
			// Runs the rest of the lifecycle; setting null makes a second call do nothing.
			main.pause().stop().destroy();
			main = null;
		}
	}

	public static Intent tap(Activity a, int id) {
		a.findViewById(id).performClick();
		// Null when the click starts no activity; each call takes one entry off the shadow's queue
		// of started activities.
		return shadowOf(a).getNextStartedActivity();
	}

	public static String title(Activity a) {
		return ((BaseActivity) a).getNbBar().nbTitle.getText().toString();
	}

	public static Intent clickRow(Activity a, AdapterView<?> list, int position) {
		// The view argument is null, so the item listener must work from the position alone.
		list.performItemClick(null, position, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the list to show the text, then taps the row holding it and returns the started Intent. */
	public static Intent pick(Activity a, int listId, String text) {
		return pick(a, (AdapterView<?>) a.findViewById(listId), text);
	}

	public static Intent pick(Activity a, AdapterView<?> list, String text) {
		// First waits until the text appears anywhere in the list, with the text as the failure
		// message, then taps the first row whose own text contains it. Each row is built fresh
		// through getView, so rows that are not on screen count too.
		assertTrue(text, waitFor(() -> rows(list).contains(text)));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return clickRow(a, list, i);
			}
		}
		// Reached when the text matched only across the join of two rows in the combined string,
		// since rows concatenates them.
		throw new AssertionError(text);
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The texts of every row the list's adapter gives. */
	public static String rows(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		// A list with no adapter yet gives "", so waitFor can poll before loading ends.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sb.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	/** The HTML last loaded into the web view. */
	public static String html(Activity a, int id) {
		ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL();
		// Gives "" when nothing was loaded this way, so a contains check fails instead of
		// throwing.
		return d == null ? "" : d.data;
	}

	/** A link followed in the page, then Back: the page goes back and the screen stays; Back again closes it. */
	static void backGoesBackInThePage(Activity page) {
		WebView wv = (WebView) page.findViewById(R.id.wvWebInfo);
		// Seeds the history with the loaded page plus a linked one. First Back: goBack is called
		// once and the screen stays. Second Back: the count stays 1 and the screen finishes.
		shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
		shadowOf(wv).pushEntryToHistory("http://203.0.113.13/pages/linked");
		for (int i = 0; i < 2; i++) {
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(1, shadowOf(wv).getGoBackInvocations());
			assertEquals(i == 1, page.isFinishing());
		}
	}

	@Test
	public void tilesOpenTheirPages() throws Exception {
		MSBMainActivity main = mainOnTab(1);
		// tiles and pages match by index, e.g. smzj_main_shui opens smzj_water.html.
		int[] tiles = {R.id.smzj_main_shui, R.id.smzj_main_dian, R.id.smzj_main_qi, R.id.smzj_main_yycz};
		String[] pages = {"smzj_water.html", "smzj_dian.html", "smzj_qi.html", "smzj_yycz.html"};
		for (int i = 0; i < tiles.length; i++) {
			SMZJHtmlActivity page = start(SMZJHtmlActivity.class, tap(main, tiles[i]));
			String url = shadowOf((WebView) page.findViewById(R.id.wvWebInfo)).getLastLoadedUrl();
			assertEquals("file:///android_asset/" + pages[i], url);
			// Opening the asset throws if the file is not packaged, which fails the test.
			RuntimeEnvironment.getApplication().getAssets().open(pages[i]).close();
		}
		int[] remote = {R.id.smzj_main_gjcx, R.id.smzj_main_gjjcx, R.id.smzj_main_ybsb};
		String[] titles = {"公交查询", "公积金查询", "医保社保"};
		for (int i = 0; i < remote.length; i++) {
			Intent page = tap(main, remote[i]);
			assertEquals(SMZJHtmlActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(titles[i], page.getStringExtra("viewtitle"));
			// Only the scheme of the remote address is checked.
			assertTrue(page.getStringExtra("url").startsWith("http://"));
		}
		// This tile starts no screen; it only shows the toast.
		main.findViewById(R.id.smzj_main_kd).performClick();
		assertEquals("功能建设中。。。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreServicesOpenTheServersLinks() throws Exception {
		SMZJMoreActivity more = start(SMZJMoreActivity.class, tap(mainOnTab(1), R.id.smzj_main_gdfw));
		GridView gv = (GridView) more.findViewById(R.id.spzn_gv);
		assertTrue(waitFor(() -> gv.getAdapter().getCount() > 0));
		// A notice dialog is shown once the screen opens.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(texts(notice.getWindow().getDecorView()).contains("本服务由各服务网站提供"));
		assertEquals("更多服务", title(more));
		// The 违章查询 tile starts nothing and only toasts, so the returned Intent is not used.
		pick(more, gv, "违章查询");
		assertEquals("功能建设中", ShadowToast.getTextOfLatestToast());
		// Row 0 must be 公积金查询, whose page URL ends in /pages/more-1.
		Intent page = clickRow(more, gv, 0);
		assertEquals("公积金查询", page.getStringExtra("viewtitle"));
		SMZJHtmlActivity html = start(SMZJHtmlActivity.class, page);
		assertEquals("公积金查询", title(html));
		assertTrue(shadowOf((WebView) html.findViewById(R.id.wvWebInfo)).getLastLoadedUrl().endsWith("/pages/more-1"));
		backGoesBackInThePage(html);
	}

	@Test
	public void navigationPageSavesALinkedImage() throws Exception {
		SMZJBmdhCateActivity cate = start(SMZJBmdhCateActivity.class, tap(mainOnTab(1), R.id.smzj_main_fwdh));
		GridView gv = (GridView) cate.findViewById(R.id.spzn_gv);
		assertTrue(waitFor(() -> gv.getAdapter().getCount() > 0));
		assertTrue(texts(gv.getAdapter().getView(0, null, gv)).contains("大厅楼层导航"));
		SMZJBmdhHtmlActivity html = start(SMZJBmdhHtmlActivity.class, clickRow(cate, gv, 0));
		WebView wv = (WebView) html.findViewById(R.id.wvWebInfo);
		assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/pages/bg-01"));
		// the page has loaded; a tapped http link offers to save its target
		String img = "http://203.0.113.13/SMZJAPI/images/bg-map" + System.nanoTime() + ".png";
		// The shadow web view does not call its client, so the test reports the finished load
		// itself before the link is tapped.
		shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
		// true means the page took the link instead of loading it; nanoTime makes the file name
		// new on each run, so the length check cannot pass on a file left by an earlier run.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, img));
		Dialog sheet = ShadowDialog.getLatestDialog();
		View save = sheet.findViewById(R.id.frm_sheet_items);
		assertTrue(texts(save).contains("保存图片到本地"));
		((ViewGroup) save).getChildAt(0).performClick();
		assertTrue(waitFor(() -> "图片下载成功".equals(ShadowToast.getTextOfLatestToast())));
		// The file lands in the storage path's attach folder under the URL's last segment, e.g.
		// bg-map123.png.
		assertTrue(new File(AppUtil.getStoragePath() + "/attach/" + img.substring(img.lastIndexOf('/') + 1)).length() > 0);
		backGoesBackInThePage(html);
	}
}
