/*
 * Drives BaseWebLoader and BaseWebLoaders under Robolectric by taking the web page's side of the
 * JavaScript bridge. Each test builds a loader screen and pushes bridge messages into the
 * WebView's WebChromeClient through onJsPrompt. It then checks either the string handed back at
 * once or the javascript: URL the native side loads later. Calls that open another screen are
 * finished by taking the started intent from the shadow activity and feeding a result back with
 * receiveResult, after which the call's id must reappear in a JSBridge.onComplete load.
 */
package com.quaralia.webloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.common.EpointCommonSearchActivity;
import com.quaralia.frame.actys.common.FrmScanActivity;
import com.quaralia.frame.core.download.DownloadItem;
import com.quaralia.mobileoa.actys.MOADownloadAttachManagerActivity;
import com.quaralia.mobileoa.common.DownloadManager;
import com.quaralia.webloader.action.EJSobj;
import com.quaralia.webloader.view.EJSFragment;
import com.filechoose.FileChooseActivity;
import com.widget.hud.ProgressHUD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Web pages in BaseWebLoader / BaseWebLoaders and the JavaScript bridge: the test plays the page, sending what its prompt() sends. */
public class BaseWebLoaderTest extends JobTest {

	/**
	 * Most tests load this page address, and every prompt passes it as the url argument; comparing
	 * js(f) with it shows that nothing has replaced the page.
	 */
	static final String URL = "http://203.0.113.10/WebChat/html/bidinvitation/SL_bidinvitation.html";

	static Intent loader(String url, String title) {
		// Sets only the two extras that carry the page address and title; tests chain further
		// extras (showBackButton, customAPIPath and others) onto the returned intent before
		// handing it to page.
		return new Intent(RuntimeEnvironment.getApplication(), BaseWebLoader.class).putExtra("PAGE_URL", url).putExtra("PAGE_TITLE", title);
	}

	static EJSFragment page(Intent intent) {
		// setup() runs create, start and resume, so by the time it returns the fragment is
		// attached and its WebView has been asked to load the page.
		Activity a = Robolectric.buildActivity(BaseWebLoader.class, intent).setup().get();
		// Looks the fragment up by the frgContent container id, which fits a single-page
		// BaseWebLoader; the tabbed BaseWebLoaders fragments are looked up by tag instead.
		return (EJSFragment) a.getFragmentManager().findFragmentById(R.id.frgContent);
	}

	/** What the page's prompt(message) sends and gets back. */
	static String prompt(EJSFragment f, String message) {
		// The receiver does nothing because the answer is read back through getStringResult, which
		// holds whatever the client passed to confirm(String).
		JsPromptResult result = new JsPromptResult(r -> { });
		// Calls the client that the fragment registered on its WebView, as the engine does when
		// page script calls prompt, with an empty default value.
		shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, URL, message, "", result);
		// In these tests an empty string means the call was accepted and will be answered later by
		// a javascript: load, and a JSON object with code 0 means it was refused on the spot.
		return result.getStringResult();
	}

	/** The last URL or javascript: call the native side loaded into the page. */
	static String js(EJSFragment f) {
		// Only the most recent load is kept, so any later load overwrites a callback; each test
		// checks a callback before it sends the next prompt. The value is null when nothing has
		// been loaded, as on the offline page.
		return shadowOf(f.wv).getLastLoadedUrl();
	}

	static void waitJs(EJSFragment f, String expected) {
		// Callbacks can arrive after the prompt returns, so this polls; on timeout the failure
		// message is the URL that was actually loaded.
		assertTrue(js(f), waitFor(() -> js(f).equals(expected)));
	}

	static void clickSheetItem(String text) {
		// Rows are read from the frm_sheet_items container of the newest dialog, and each row is
		// cast to TextView, so every row must be a TextView.
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.frm_sheet_items);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
				// Clicks the first row whose label matches, then stops.
				items.getChildAt(i).performClick();
				return;
			}
		}
		// A label absent from the sheet fails the test here instead of silently clicking nothing.
		throw new AssertionError(text + " not in sheet");
	}

	@Test
	public void pageUsesBridge() {
		// The PAGE_TITLE extra appears in the nav bar title, and before any bridge call the last
		// load is the page itself.
		EJSFragment f = page(loader(URL, "招拍挂"));
		assertEquals("招拍挂", f.getNbBar().nbTitle.getText().toString());
		assertEquals(URL, js(f));

		// The number after the colon is the callback id, and the native side echoes it back as the
		// first onComplete argument, here "3".
		assertEquals("", prompt(f, "JSBridge://epoint_bridge:3/toast?{\"message\":\"你好\"}"));
		waitJs(f, "javascript:JSBridge.onComplete(\"3\",{\"code\":1,\"msg\":\"\",\"result\":{}});");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());

		// Stores a value under ejs_city with id 4; the read with id 5 returns it as result.value,
		// and the older "android" interface sees the same setting.
		prompt(f, "JSBridge://epoint_bridge:4/setConfigValue?{\"config_key\":\"ejs_city\",\"config_value\":\"双流\"}");
		waitJs(f, "javascript:JSBridge.onComplete(\"4\",{\"code\":1,\"msg\":\"\",\"result\":{}});");
		prompt(f, "JSBridge://epoint_bridge:5/getConfigValue?{\"config_key\":\"ejs_city\"}");
		waitJs(f, "javascript:JSBridge.onComplete(\"5\",{\"code\":1,\"msg\":\"\",\"result\":{\"value\":\"双流\"}});");
		// the older window.android interface reads the same settings
		assertEquals("双流", ((EJSobj) shadowOf(f.wv).getJavascriptInterface("android")).getConfigValue("ejs_city"));

		// a page opened for a result closes with resultData, which reaches the first page
		prompt(f, "JSBridge://epoint_bridge:6/openPage?{\"requestCode\":\"7\",\"data\":\"{\\\"PAGE_URL\\\":\\\"http://203.0.113.10/p2.html\\\",\\\"PAGE_TITLE\\\":\\\"详情\\\"}\"}");
		// The first onComplete for id 6 arrives when the screen starts, and the result of this
		// wait is not checked. The assertion on the same id further down checks the second answer,
		// the one that carries the result.
		waitFor(() -> js(f).contains("\"6\""));
		// The requestCode sent as the string "7" in the JSON arrives as the int 7 on the started
		// intent.
		ShadowActivity.IntentForResult opened = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		assertEquals(7, opened.requestCode);
		// Building a loader from the started intent shows that the inner data string was unpacked
		// into PAGE_URL and PAGE_TITLE extras.
		EJSFragment second = page(opened.intent);
		assertEquals("详情", second.getNbBar().nbTitle.getText().toString());
		assertEquals("http://203.0.113.10/p2.html", js(second));
		// closePage with resultData finishes the second screen and stores its result code and
		// intent on it.
		prompt(second, "JSBridge://epoint_bridge:1/closePage?{\"resultData\":\"已选中\"}");
		assertTrue(waitFor(() -> second.getActivity().isFinishing()));
		ShadowActivity closed = shadowOf(second.getActivity());
		// The test passes the finished screen's result to the first activity itself, with the code
		// and intent the second screen set.
		shadowOf(f.getActivity()).receiveResult(opened.intent, closed.getResultCode(), closed.getResultIntent());
		// resultCode -1 is Activity.RESULT_OK, and the resultData string arrives unchanged under
		// callback id 6.
		waitJs(f, "javascript:JSBridge.onComplete(\"6\",{\"code\":4,\"msg\":\"\",\"result\":{\"resultCode\":-1,\"resultData\":\"已选中\"}});");

		// history search: the keyword typed on the search screen comes back to the page
		prompt(f, "JSBridge://epoint_bridge:8/historySearch?{\"hint\":\"输入事项名称\"}");
		// historySearch is checked through the plain started-activity queue.
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
		// The search screen is built from that intent, and its keyword field must show the hint
		// the page sent.
		EpointCommonSearchActivity s = Robolectric.buildActivity(EpointCommonSearchActivity.class, search).setup().get();
		assertEquals("输入事项名称", ((EditText) s.findViewById(R.id.etKeyWord)).getHint().toString());
		((EditText) s.findViewById(R.id.etKeyWord)).setText("社保");
		s.findViewById(R.id.btSearch).performClick();
		// No receiveResult is used here; the keyword typed and searched on the second screen still
		// arrives under callback id 8.
		waitJs(f, "javascript:JSBridge.onComplete(\"8\",{\"code\":4,\"msg\":\"\",\"result\":{\"keyWord\":\"社保\"}});");

		// scan: the scanned text comes back to the page
		prompt(f, "JSBridge://epoint_bridge:10/openScan?{}");
		// openScan starts FrmScanActivity for a result; the test supplies the SCAN_RESULT extra,
		// and it comes back to the page as result.content.
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult scan = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		assertEquals(FrmScanActivity.class.getName(), scan.intent.getComponent().getClassName());
		shadowOf(f.getActivity()).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SX-2024-001"));
		waitJs(f, "javascript:JSBridge.onComplete(\"10\",{\"code\":4,\"msg\":\"\",\"result\":{\"content\":\"SX-2024-001\"}});");
	}

	@Test
	public void pickedDateIsPadded() {
		EJSFragment f = page(loader(URL, "预约"));
		prompt(f, "JSBridge://epoint_bridge:2/showDatePickDialog?{\"title\":\"预约日期\"}");
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (2024, 1, 5) is 5 February; the callback must give
		// 2024-02-05, with month and day padded to two digits.
		d.updateDate(2024, 1, 5);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitJs(f, "javascript:JSBridge.onComplete(\"2\",{\"code\":1,\"msg\":\"\",\"result\":{\"date\":\"2024-02-05\"}});");
	}

	@Test
	public void eachResultReachesTheCallThatOpenedTheScreen() {
		EJSFragment f = page(loader(URL, "招拍挂"));
		// openLocal names an activity class and requestCode 5; the result's resultData extra must
		// come back under this call's id 2.
		prompt(f, "JSBridge://epoint_bridge:2/openLocal?{\"localPageClassName\":\"com.quaralia.wssb.actys.SMZJSmrxActivity\",\"requestCode\":\"5\"}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivityForResult() != null));
		Intent local = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
		shadowOf(f.getActivity()).receiveResult(local, Activity.RESULT_OK, new Intent().putExtra("resultData", "已实名"));
		waitJs(f, "javascript:JSBridge.onComplete(\"2\",{\"code\":4,\"msg\":\"\",\"result\":{\"resultCode\":-1,\"resultData\":\"已实名\"}});");

		// A second call with a different id (3) and requestCode (7). Each result must reach the id
		// that opened its screen, and the page data here carries no PAGE_TITLE.
		prompt(f, "JSBridge://epoint_bridge:3/openPage?{\"requestCode\":\"7\",\"data\":\"{\\\"PAGE_URL\\\":\\\"http://203.0.113.10/p2.html\\\"}\"}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivityForResult() != null));
		Intent opened = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
		EJSFragment second = page(opened);
		prompt(second, "JSBridge://epoint_bridge:1/closePage?{\"resultData\":\"窗口12\"}");
		assertTrue(waitFor(() -> second.getActivity().isFinishing()));
		// Unlike pageUsesBridge, the result code is fixed to RESULT_OK here; only the intent is
		// taken from the closed page.
		shadowOf(f.getActivity()).receiveResult(opened, Activity.RESULT_OK, shadowOf(second.getActivity()).getResultIntent());
		waitJs(f, "javascript:JSBridge.onComplete(\"3\",{\"code\":4,\"msg\":\"\",\"result\":{\"resultCode\":-1,\"resultData\":\"窗口12\"}});");
	}

	/** The page asks for a file; the page's screen opens it when the download is done. */
	static void downloadOpens(EJSFragment f, String name) {
		// The download URL and fileName both come from name, so the saved file's path ends in the
		// same name.
		prompt(f, "JSBridge://epoint_bridge:1/downloadFile?{\"url\":\"http://203.0.113.13/WSBSDTAPI/files/att-res01/" + name + "\",\"fileName\":\"" + name + "\"}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		// Only the path's tail is compared, because the folder above attach depends on the app's
		// storage path.
		assertTrue(shadowOf(f.getActivity()).getNextStartedActivity().getData().getPath().endsWith("/attach/" + name));
	}

	@Test
	public void downloadReportsToThePageThatAsked() {
		EJSFragment f = page(loader(URL, "招拍挂"));
		// page B, opened from the page and closed with Back, does not hear the page's download
		prompt(f, "JSBridge://epoint_bridge:2/openPage?{\"data\":\"{\\\"PAGE_URL\\\":\\\"http://203.0.113.10/p2.html\\\"}\"}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		// Page B is built from the intent that page f started, then closed with its nav bar Back
		// button and destroyed.
		ActivityController<BaseWebLoader> b = Robolectric.buildActivity(BaseWebLoader.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup();
		((EJSFragment) b.get().getFragmentManager().findFragmentById(R.id.frgContent)).getNbBar().nbBack.performClick();
		b.destroy();
		// After B is gone, f's own download must still open its file from f's activity.
		downloadOpens(f, "a.pdf");
		// nor does 附件管理 once closed
		ActivityController<MOADownloadAttachManagerActivity> m = Robolectric.buildActivity(MOADownloadAttachManagerActivity.class).setup();
		m.get().getNbBar().nbBack.performClick();
		m.destroy();
		downloadOpens(f, "b.pdf");
		assertNull(shadowOf(m.get()).getNextStartedActivity());
	}

	@Test
	public void oldInterfaceShowsAndHidesProgress() throws Exception {
		EJSFragment f = page(loader(URL, "招拍挂"));
		// The object the fragment added to the WebView under the name "android", the one page
		// script reaches as window.android.
		EJSobj android = (EJSobj) shadowOf(f.wv).getJavascriptInterface("android");
		// a page's calls arrive on the bridge thread
		ExecutorService bridge = Executors.newSingleThreadExecutor(r -> new Thread(r, "JavaBridge"));
		// get() blocks until showProgress returns; the dialog check after it polls, so the HUD may
		// appear later on the main looper.
		bridge.submit(android::showProgress).get();
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressHUD && ShadowDialog.getLatestDialog().isShowing()));
		bridge.submit(android::hideProgress).get();
		assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		// Ends the executor's single thread.
		bridge.shutdown();
	}

	@Test
	public void bridgeRefusesWhatItCannotCall() {
		EJSFragment f = page(loader(URL, "招拍挂"));
		// An unknown method is refused at once with code 0 and a message naming namespace.method.
		assertEquals("{\"code\":0,\"msg\":\"方法epoint_bridge.nope不存在\",\"result\":{}}", prompt(f, "JSBridge://epoint_bridge:1/nope?{}"));
		// The text after ? is not valid JSON, so the call is refused at once.
		assertEquals("{\"code\":0,\"msg\":\"参数错误\",\"result\":{}}", prompt(f, "JSBridge://epoint_bridge:1/toast?{message"));
		assertEquals("{\"code\":0,\"msg\":\"不支持的调用\",\"result\":{}}", prompt(f, "hello"));
		// These two errors come back through onComplete with the call's id, not as the prompt's
		// return value.
		prompt(f, "JSBridge://epoint_bridge:2/openPage?{}");
		waitJs(f, "javascript:JSBridge.onComplete(\"2\",{\"code\":0,\"msg\":\"data参数不能为空\",\"result\":{}});");
		prompt(f, "JSBridge://epoint_bridge:3/openLocal?{\"localPageClassName\":\"com.quaralia.NoSuchActivity\"}");
		waitJs(f, "javascript:JSBridge.onComplete(\"3\",{\"code\":0,\"msg\":\"com.quaralia.NoSuchActivity找不到该类\",\"result\":{}});");
		// no page in data, or a class that is not one of the app's screens: an error, not a crash (the device refuses the start)
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// An empty JSON array holds no page and is reported as a data parse error.
		prompt(f, "JSBridge://epoint_bridge:4/openPage?{\"data\":\"[]\"}");
		waitJs(f, "javascript:JSBridge.onComplete(\"4\",{\"code\":0,\"msg\":\"data参数解析错误\",\"result\":{}});");
		// WebLoaderModel is a class that exists, yet the call still gets the same class-not-found
		// message as a missing class.
		prompt(f, "JSBridge://epoint_bridge:5/openLocal?{\"localPageClassName\":\"com.quaralia.webloader.model.WebLoaderModel\"}");
		waitJs(f, "javascript:JSBridge.onComplete(\"5\",{\"code\":0,\"msg\":\"com.quaralia.webloader.model.WebLoaderModel找不到该类\",\"result\":{}});");

		// a page that names its own API class gets it as custom_epoint_bridge
		EJSFragment custom = page(loader(URL, "自定义").putExtra("customAPIPath", "com.quaralia.webloader.jsbridge.CustomBridgeImpl"));
		// The customAPIPath extra names the class, and its methods are reached under the
		// custom_epoint_bridge namespace instead of epoint_bridge.
		assertEquals("", prompt(custom, "JSBridge://custom_epoint_bridge:9/testMyAPI?{\"a\":1}"));
		waitJs(custom, "javascript:JSBridge.onComplete(\"9\",{\"code\":1,\"msg\":\"\",\"result\":{}});");
		// testMyAPI toasts its parameters as the raw JSON text.
		assertEquals("{\"a\":1}", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageOptionsAndTabs() {
		EJSFragment f = page(loader(URL, "智能问答").putExtra("showBackButton", false).putExtra("nbRightText", "筛选")
				.putExtra("showSearchBar", true));
		// showBackButton false hides the Back button.
		assertEquals(View.GONE, f.getNbBar().nbBack.getVisibility());
		f.getNbBar().nbRightText.performClick();
		// Tapping the right-hand text calls the page's onClickNBRightEJS function.
		assertEquals("javascript:onClickNBRightEJS()", js(f));
		((EditText) f.getRootView().findViewById(R.id.frm_search_et)).setText("营业执照");
		f.getRootView().findViewById(R.id.frm_search_btn).performClick();
		// The search button passes the typed text to onSearchEJS as a quoted string.
		assertEquals("javascript:onSearchEJS(\"营业执照\")", js(f));
		// A separate page with showNavigation false hides the whole nav bar; page f is unaffected.
		assertEquals(View.GONE, page(loader(URL, "积分").putExtra("showNavigation", false)).getNbBar().root.getVisibility());

		// tabbed pages: openPage with two pages opens BaseWebLoaders, one page per tab
		prompt(f, "JSBridge://epoint_bridge:2/openPage?{\"data\":\"[{\\\"PAGE_URL\\\":\\\"http://203.0.113.10/a.html\\\",\\\"PAGE_TITLE\\\":\\\"待办\\\"},"
				+ "{\\\"PAGE_URL\\\":\\\"http://203.0.113.10/b.html\\\",\\\"PAGE_TITLE\\\":\\\"已办\\\"}]\"}");
		// openPage with a two-element array starts BaseWebLoaders, one tab per element.
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		BaseWebLoaders tabs = Robolectric.buildActivity(BaseWebLoaders.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
		// texts puts the tab titles in the tabbed screen's nav bar one per line, in the array's
		// order.
		assertTrue(texts(tabs.getNbBar().root).contains("待办\n已办"));
		// Tab fragments are tagged with the fragment class name plus the tab index, starting at 0.
		EJSFragment tab0 = (EJSFragment) tabs.getFragmentManager().findFragmentByTag(EJSFragment.class.getName() + 0);
		assertEquals("http://203.0.113.10/a.html", js(tab0));
		// A tab's own nav bar is hidden, so only the tabbed screen's bar shows.
		assertEquals(View.GONE, tab0.getNbBar().root.getVisibility());
		// The tab buttons are the children of the first child of the frm_nb_custom segment; index
		// 1 is the second tab.
		ViewGroup seg = (ViewGroup) tabs.getNbBar().root.findViewById(R.id.frm_nb_custom);
		((ViewGroup) seg.getChildAt(0)).getChildAt(1).performClick();
		// Tab 1 is only created after its button is tapped, hence the wait; its result is
		// unchecked, and a still-missing tab makes js(tab1) throw.
		waitFor(() -> tabs.getFragmentManager().findFragmentByTag(EJSFragment.class.getName() + 1) != null);
		EJSFragment tab1 = (EJSFragment) tabs.getFragmentManager().findFragmentByTag(EJSFragment.class.getName() + 1);
		assertEquals("http://203.0.113.10/b.html", js(tab1));
		// Switching tabs hides tab 0 rather than removing it.
		assertTrue(tab0.isHidden());

		// no network: the status page instead of the page
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network the WebView loads nothing (js is null), and the frm_status view
		// is shown instead.
		EJSFragment offline = page(loader(URL, "招拍挂"));
		assertNull(js(offline));
		assertEquals(View.VISIBLE, offline.getRootView().findViewById(R.id.frm_status).getVisibility());
	}

	@Test
	public void linkOffersBrowserOrLocalDownload() {
		EJSFragment f = page(loader(URL, "招拍挂"));
		String file = "http://203.0.113.13/WSBSDTAPI/files/att-res01/receipt.pdf";
		// The page is reported as finished before the link is followed, as after a real load.
		shadowOf(f.wv).getWebViewClient().onPageFinished(f.wv, URL);
		// A link to a file on the page's server opens a sheet of choices instead of loading.
		shadowOf(f.wv).getWebViewClient().shouldOverrideUrlLoading(f.wv, file);
		clickSheetItem("外部浏览器打开");
		Intent browser = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(file, browser.getDataString());

		shadowOf(f.wv).getWebViewClient().shouldOverrideUrlLoading(f.wv, file);
		// The local download saves the file and then opens it with ACTION_VIEW on its local path.
		clickSheetItem("本地下载");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		File saved = new File(open.getData().getPath());
		// The file must lie under attach and be non-empty.
		assertTrue(saved.getPath(), saved.getPath().endsWith("/attach/receipt.pdf") && saved.length() > 0);
		DownloadItem row = new DownloadManager(f.getActivity()).findByUrl(file);
		// The download record for this URL must hold status 4 and the same local path the viewer
		// was given.
		assertEquals(4, row.status);
		assertEquals(saved.getPath(), row.localPath);
		// The loading view shown during the download is gone once the file has opened.
		assertFalse(f.getRootView().findViewById(R.id.frm_loading).isShown());

		// a link to another site opens in the browser, not in this page
		shadowOf(f.wv).getWebViewClient().shouldOverrideUrlLoading(f.wv, "https://www.cdhrss.gov.cn/");
		// A link to another host starts ACTION_VIEW with the same URL.
		Intent outside = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://www.cdhrss.gov.cn/", outside.getDataString());
		// The page's last load is still URL, so the WebView itself did not navigate.
		assertEquals(URL, js(f));
	}

	@Test
	public void rotatedScreenKeepsOnePage() {
		ActivityController<BaseWebLoader> c = Robolectric.buildActivity(BaseWebLoader.class, loader(URL, "招拍挂")).setup();
		EJSFragment f = (EJSFragment) c.get().getFragmentManager().findFragmentById(R.id.frgContent);
		// a download the page asked for ends after the screen was turned
		prompt(f, "JSBridge://epoint_bridge:1/downloadFile?{\"url\":\"http://203.0.113.13/WSBSDTAPI/files/att-res01/c.pdf\",\"fileName\":\"c.pdf\"}");
		// Runs exactly one queued main-thread task, so the download is under way before the
		// activity is recreated.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// Recreate tears the activity down and builds a new one, as on rotation.
		c.recreate();
		// Exactly one fragment must exist after recreate, so restored state must not leave a
		// second page beside a fresh one.
		assertEquals(1, c.get().getFragmentManager().getFragments().size());
		EJSFragment turned = (EJSFragment) c.get().getFragmentManager().findFragmentById(R.id.frgContent);
		assertEquals("招拍挂", turned.getNbBar().nbTitle.getText().toString());
		assertEquals(URL, js(turned));
		// The download started before recreate still reaches status 4 in the download records.
		assertTrue(waitFor(() -> new DownloadManager(c.get()).findByUrl("http://203.0.113.13/WSBSDTAPI/files/att-res01/c.pdf").status == 4));

		// BaseWebLoaders can also be started directly with parallel PAGE_TITLES and PAGE_URLS
		// arrays.
		ActivityController<BaseWebLoaders> t = Robolectric.buildActivity(BaseWebLoaders.class, new Intent(RuntimeEnvironment.getApplication(), BaseWebLoaders.class)
				.putExtra("PAGE_TITLES", new String[] {"待办", "已办"}).putExtra("PAGE_URLS", new String[] {"http://203.0.113.10/a.html", "http://203.0.113.10/b.html"})).setup();
		t.recreate();
		// Only tab 0 was ever shown, so after recreate it is the only fragment.
		assertEquals(1, t.get().getFragmentManager().getFragments().size());
		assertEquals("http://203.0.113.10/a.html", js((EJSFragment) t.get().getFragmentManager().findFragmentByTag(EJSFragment.class.getName() + 0)));
	}

	static WebChromeClient.FileChooserParams accept(final String type) {
		// Only the accept type varies between calls; mode is MODE_OPEN and the other getters
		// return false or null.
		return new WebChromeClient.FileChooserParams() {
			public int getMode() {
				return MODE_OPEN;
			}

			public String[] getAcceptTypes() {
				return new String[] {type};
			}

			public boolean isCaptureEnabled() {
				return false;
			}

			public CharSequence getTitle() {
				return null;
			}

			public String getFilenameHint() {
				return null;
			}

			public Intent createIntent() {
				return null;
			}
		};
	}

	@Test
	public void fileInputOffersCameraAlbumFile() throws Exception {
		EJSFragment f = page(loader(URL, "招拍挂"));
		List<Uri[]> given = new ArrayList<>();
		// Each value the page's file input receives is added to given, so its size counts the
		// answers.
		shadowOf(f.wv).getWebChromeClient().onShowFileChooser(f.wv, given::add, accept("*/*"));
		clickSheetItem("文件");
		ShadowActivity.IntentForResult chooser = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		assertEquals(FileChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
		File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "申请表.doc");
		assertTrue(doc.createNewFile());
		// The chooser returns a plain path in the "path" extra.
		shadowOf(f.getActivity()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("path", doc.getPath()));
		// The path comes back to the page as a one-element array holding a file Uri.
		assertEquals(Uri.fromFile(doc), given.get(0)[0]);

		// the sheet closed without a choice: the page's input gets nothing
		shadowOf(f.wv).getWebChromeClient().onShowFileChooser(f.wv, given::add, accept(""));
		// An empty accept type lists 相册 and 拍照 as the first two rows.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("相册\n拍照\n"));
		// Cancelling the sheet must still answer the input, with null, so the page is not left
		// waiting.
		ShadowDialog.getLatestDialog().cancel();
		// Runs the work posted by the cancel before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, given.size());
		assertNull(given.get(1));

		// a video input picks a file
		shadowOf(f.wv).getWebChromeClient().onShowFileChooser(f.wv, given::add, accept("video/*"));
		assertEquals(FileChooseActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
