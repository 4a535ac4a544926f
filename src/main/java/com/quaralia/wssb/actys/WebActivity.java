/*
 * Opens the URL from the "url" extra in a WebView with JavaScript and zoom enabled, and keeps
 * every followed link inside that WebView. A progress bar tracks loading, and the back key steps
 * back through the WebView's history before leaving the activity.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class WebActivity extends MOABaseActivity
{

	@InjectView(R.id.wv)
	WebView webview;

	@InjectView(R.id.pb)
	ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.web_layout);
		getNbBar().setNBTitle("详情");

		webview.getSettings().setJavaScriptEnabled(true);
		
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading the link in this same view and returning true keeps navigation inside
				// the activity rather than handing the URL elsewhere.
				view.loadUrl(url);
				// 如果不需要其他对点击链接事件的处理返回true，否则返回false
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				pb.setProgress(newProgress);
				// The bar stays visible for any value below 100 and hides once the page finishes.
				pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}

		});
		webview.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * 捕捉返回事件按钮
	 * 
	 * 因为点击超链接时，实际上是重新载入了一个url，所以需要捕获返回事件，返回上一个历史url
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack())
		{
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
