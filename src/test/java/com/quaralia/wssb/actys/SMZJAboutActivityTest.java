/*
 * Opens the 关于双流 grid and starts, module by module, the screen each entry leads to. For each, it
 * checks the viewtitle extra passed and the content that then loads, either as text in the view
 * tree or as HTML in the about web view. A second test prepares a shadow media player by hand. It
 * checks that the video screen plays nothing while its mobile-network prompt is open, and that its
 * timer thread ends with the screen. A third test starts the older detail screens directly from
 * their guid extras.
 */
package com.quaralia.wssb.actys;

import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.app;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.pick;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.html;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.rows;
import static com.quaralia.wssb.frags.SMZJMainBmFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.VideoView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** 关于双流: every module of the grid opens its screen, which shows the server's records, details and attachments. */
public class SMZJAboutActivityTest extends JobTest {

	/**
	 * Set at the start of everyModuleShowsItsContent, before module reads it; the other tests
	 * never set it.
	 */
	SMZJAboutActivity about;

	/** Opens the module named so from the grid and starts the screen it leads to. */
	Activity module(String name, Class<? extends Activity> cls) {
		// The grid entry's intent must carry its own name as viewtitle, and this is checked before
		// the screen is started from it.
		Intent intent = pick(about, R.id.spzn_gv, name);
		assertEquals(name, intent.getStringExtra("viewtitle"));
		return start(cls, intent);
	}

	static void waitText(Activity a, String text) {
		// The expected text doubles as the assertion message, naming what never appeared.
		assertTrue(text, waitFor(() -> texts(a.getWindow().getDecorView()).contains(text)));
	}

	static void waitHtml(Activity a, String text) {
		assertTrue(text, waitFor(() -> html(a, R.id.about_wv).contains(text)));
	}

	@Test
	public void everyModuleShowsItsContent() {
		about = start(SMZJAboutActivity.class, new Intent(app(), SMZJAboutActivity.class).putExtra("viewtitle", "关于双流"));
		assertEquals("关于双流", title(about));

		waitHtml(module("中心简介", SMZJAboutDetailActivity.class), "设综合受理、市场准入、不动产登记三个大厅");
		// Each pair is a module name and a phrase from its text. These three open the plain detail
		// screen, whose title must equal the module name.
		String[][] intros = {{"审批局简介", "相对集中行政许可"}, {"双流区简介", "幅员面积466平方公里"}, {"双流区投资环境推介", "拥有双流国际机场"}};
		for (String[] intro : intros) {
			Activity a = module(intro[0], SMZJ_detailActivity.class);
			waitText(a, intro[1]);
			assertEquals(intro[0], title(a));
		}
		Activity charter = module("中心章程", SMZJAboutDetailActivity.class);
		waitHtml(charter, "一窗受理、集成服务");
		// The charter's screen title differs from its grid entry's name.
		assertEquals("政务服务中心简介", title(charter));

		// 政策法规: department → law → its text
		Activity laws = start(SMZJAboutListActivity.class, pick(module("政策法规", SMZJAboutCateActivity.class), R.id.spzn_gv, "市场监管"));
		waitHtml(start(SMZJAboutDetailActivity.class, pick(laws, R.id.zcfg_list_lv, "个体工商户条例")), "鼓励、支持和引导个体工商户");

		// 公示公告 and 工作动态: text and attachments
		Activity notice = start(SMZJAboutDetailActivity.class, pick(module("公示公告", SMZJAboutGggsListActivity.class), R.id.lv, "关于春节期间办事安排的公告"));
		waitHtml(notice, "网上申报正常受理");
		assertTrue(rows((AdapterView<?>) notice.findViewById(R.id.msb_attach_lv)).contains("春节期间办事安排.doc"));
		Activity news = start(SMZJAboutDetailActivity.class, pick(module("工作动态", SMZJAboutGzdtListActivity.class), R.id.lv, "一季度政务服务工作简报"));
		waitHtml(news, "按时办结率99.8%");
		assertTrue(rows((AdapterView<?>) news.findViewById(R.id.msb_attach_lv)).contains("一季度政务服务简报.pdf"));

		// 团队展示: the item's page, its attachments once the page has loaded
		Intent teamPage = pick(module("团队展示", SMZJAboutTzzslistActivity.class), R.id.lv, "“学雷锋”志愿服务进大厅");
		assertEquals("tn-01", teamPage.getStringExtra("TeamsNewsGuid"));
		Activity team = start(SMZJHtmlActivity.class, teamPage);
		WebView wv = (WebView) team.findViewById(R.id.wvWebInfo);
		assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/pages/tn-01"));
		// Page loading is not reported here by itself, so progress 100 is sent by hand. The
		// attachment list is then waited for, since it fills once the page reports it has loaded.
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
		AdapterView<?> teamAttach = (AdapterView<?>) team.findViewById(R.id.msb_attach_lv);
		assertTrue(waitFor(() -> rows(teamAttach).contains("志愿服务活动照片.jpg")));
		// The shared open helper taps the first attachment. The viewer's path must show the file
		// stored under attach/att-t01.
		assertTrue(AttachmentsTest.open(team, teamAttach, 0).getData().getPath().endsWith("/attach/att-t01/志愿服务活动照片.jpg"));

		// 制度建设: institution → its text under its name
		Activity rules = module("制度建设", SMZJAboutZdjsListActivity.class);
		// The list is reached as the first child of frm_content and cast to AdapterView before
		// pick taps the rule in it.
		Activity rule = start(SMZJAboutDetailActivity.class, pick(rules, (AdapterView<?>) ((ViewGroup) rules.findViewById(R.id.frm_content)).getChildAt(0), "限时办结制度"));
		waitHtml(rule, "不得无故拖延");
		assertEquals("限时办结制度", title(rule));

		waitText(module("宣传视频", SMZJVideoViewActivity.class), "双流区政务服务中心宣传片");

		Activity share = module("推荐给好友", SMZJTuijianActivity.class);
		waitText(share, "扫描二维码下载双流政务服务APP");
		// The copied text must be the download link, recognised by its apk ending.
		share.findViewById(R.id.share_copy).performClick();
		assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("android_phone.apk"));
	}

	static long timerThreads() {
		// Counts live threads whose names start with Timer-, the default name a java.util.Timer
		// gives its thread. A leftover timer therefore shows up as a higher count.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void videoWaitsForMobileConsentAndStopsWithItsScreen() {
		// The count taken before the screen starts is the baseline that must return after destroy.
		long timers = timerThreads();
		ActivityController<SMZJVideoViewActivity> screen = Robolectric.buildActivity(SMZJVideoViewActivity.class,
				new Intent(app(), SMZJVideoViewActivity.class).putExtra("viewtitle", "宣传视频")).setup();
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("当前为移动网络，是否确认播放？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowVideoView video = shadowOf((VideoView) screen.get().findViewById(R.id.mvv_video));
		// The video's URI is registered with empty media info, so a shadow player can take that
		// source and be put in PREPARED without real media.
		DataSource source = DataSource.toDataSource(video.getVideoURIString());
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo());
		MediaPlayer player = new MediaPlayer();
		shadowOf(player).doSetDataSource(source);
		shadowOf(player).setState(ShadowMediaPlayer.State.PREPARED);
		// ready while the prompt is still open: nothing plays; a second preparation (the surface made again)
		// keeps the one progress timer, which ends with the screen
		video.getOnPreparedListener().onPrepared(player);
		assertFalse(player.isPlaying());
		video.getOnPreparedListener().onPrepared(player);
		screen.pause().stop().destroy();
		// Threads end asynchronously, so the count is polled until it is back at the baseline.
		assertTrue(waitFor(() -> timerThreads() == timers));
	}

	@Test
	public void olderDetailScreensReadTheirExtras() {
		Activity notice = start(SMZJAboutGggsDetailActivity.class, new Intent(app(), SMZJAboutGggsDetailActivity.class).putExtra("NoticeGuid", "notice-01"));
		// The text 附件(1) appears only after the notice has loaded with its one attachment. Waiting
		// for it means the checks below see the full text.
		waitText(notice, "附件(1)");
		String shown = texts(notice.getWindow().getDecorView());
		assertTrue(shown, shown.contains("关于春节期间办事安排的公告") && shown.contains("2024-02-01-2024-02-18") && shown.contains("网上申报正常受理"));
		((SMZJAboutGggsDetailActivity) notice).onNBRight();
		// onNBRight, called above, starts the attachment list, and that intent opens the list
		// screen.
		Activity attach = start(SMZJAboutAttachListActivity.class, shadowOf(notice).getNextStartedActivity());
		assertTrue(rows((AdapterView<?>) attach.findViewById(R.id.msb_attach_lv)).contains("春节期间办事安排.doc"));

		Activity news = start(SMZJAboutGzdtDetailActivity.class, new Intent(app(), SMZJAboutGzdtDetailActivity.class).putExtra("WorkNewsGuid", "wn-01"));
		waitText(news, "群众满意率99.6%");
		assertTrue(texts(news.getWindow().getDecorView()).contains("一季度政务服务简报.pdf"));

		// The guid inst-03 must load a rule whose name is also the screen title.
		Activity rule = start(SMZJAboutZdjsDetailActivity.class, new Intent(app(), SMZJAboutZdjsDetailActivity.class).putExtra("IntroduceGuid", "inst-03"));
		waitText(rule, "一次性告知需补正的全部内容");
		assertEquals("一次性告知制度", title(rule));
	}
}
