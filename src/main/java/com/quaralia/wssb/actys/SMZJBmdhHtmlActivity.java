package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.api.DownloadHelper;
import com.quaralia.wssb.adapter.AboutAttachAdapter;
import com.quaralia.wssb.models.AboutAttachModel;
import com.quaralia.wssb.widget.MyListView;

import java.util.List;

public class SMZJBmdhHtmlActivity extends MOABaseActivity implements
		ActionSheetDialog.OnItemClickListener {

	@InjectView(R.id.myProgressBar)
	ProgressBar bar;
	@InjectView(R.id.wvWebInfo)
	WebView wv;
	/**
	 * Starts as the "url" extra and is replaced by each URL passed to onPageStarted.
	 */
	private String currenturl = "";
	/**
	 * Stays empty until progress first reaches 100 on an intent that has the extra.
	 */
	private String TeamsNewsGuid = "";
	@InjectView(R.id.msb_attach_lv)
	MyListView attachLv;
	private List<AboutAttachModel> list;
	private AboutAttachAdapter attachAdapter;
	/**
	 * Set in shouldOverrideUrlLoading and read in onItemClick when the user chooses an action
	 * sheet entry.
	 */
	private String downloadUrl;
	private String[] items;
	Handler mHandler = new Handler();
	/**
	 * Set to true by the first onPageFinished and never set back to false, so it changes how every
	 * later link tap is handled.
	 */
	private boolean isLoadFinish = false;

	/**
	 * On each successful reply it builds a new list and a new adapter from AttachList. A rejected
	 * reply returns early and leaves any earlier attachments on screen.
	 */
	private void getAttach() {
		TaskDispatcher.startLoadTeamNewsAttachList(TeamsNewsGuid, new BaseTask.RefreshHandler() {

			@Override
			public void refresh(Object o) {
				if (!ApiClient.checkResult(o, true, getContext())) {
					return;
				}
				list = ApiClient.getUserAreaList(o,
						AboutAttachModel.class, "AttachList", "");
				attachAdapter = new AboutAttachAdapter(getContext(), list);
				attachLv.setAdapter(attachAdapter);

			}
		});
	}

	private void showSelect() {
		// If no items were set, or the first one is empty, the sheet falls back to the two default
		// entries.
		if (items == null || TextUtils.isEmpty(items[0])) {
			items = new String[] { "拍照", "相册" };
		}
		ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
		dialog.setCancelButtonTitle("取消");
		dialog.addItems(items);
		dialog.setOnItemClickListener(this);
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_bm_htmlactivity);
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);

		bar = (ProgressBar) findViewById(R.id.myProgressBar);
		currenturl = getIntent().getStringExtra("url");

		// 加载需要显示的网页
		wv = (WebView) findViewById(R.id.wvWebInfo);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLoadWithOverviewMode(true);

		wv.loadUrl(currenturl);

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				isLoadFinish = true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				currenturl = url;

			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling the handler means a page with a certificate error is not loaded.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isLoadFinish && url.startsWith("http://")) {
					downloadUrl = url;
					items = new String[] { "保存图片到本地" };
					showSelect();
				} else {
					view.loadUrl(url);
				}
				return true;
			}

		});
		wv.setDownloadListener(new MyWebViewDownLoadListener());
		wv.setWebChromeClient(new MyWebChromeClient());
	}

	@Override
	public void onItemClick(int position) {
		// The position is not checked, so whichever entry is chosen downloads downloadUrl.
		DownloadHelper.downloadAttachment(downloadUrl, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When there is history, the back press is consumed after going back. Otherwise finish is
		// called and the event still passes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wv.canGoBack()) {
				wv.goBack();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hands the download URL to whatever app handles ACTION_VIEW. startActivity throws
	 * ActivityNotFoundException if no app does.
	 */
	class MyWebViewDownLoadListener implements DownloadListener {
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

		}
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			// Progress can reach 100 more than once, for example on later navigations, and each
			// time it hides the bar and fetches the attachments again.
			if (progress == 100) {
				bar.setVisibility(View.GONE);
				if (getIntent().hasExtra("TeamsNewsGuid")) {
					TeamsNewsGuid = getIntent().getStringExtra("TeamsNewsGuid");
					getAttach();
				}
			} else {
				if (View.INVISIBLE == bar.getVisibility()) {
					bar.setVisibility(View.VISIBLE);
				}
				// Any value below 100 updates the bar's progress.
				bar.setProgress(progress);

			}
			super.onProgressChanged(view, progress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

	}
}
