/*
 * Displays the page from the "url" extra in a WebView with a progress bar. Once a page finishes
 * loading, it shows a list of attachments fetched for the "TeamsNewsGuid" extra. Page script can
 * call call through the "android" object to open a phone dialog, downloads go to an external
 * viewer, and back steps through web history before closing. Tapping an attachment stores it in
 * currentModel and requests its download URL. The navigation-bar right button opens the full
 * attachment list.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.AboutAttachAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.models.AboutAttachModel;
import com.quaralia.wssb.widget.MyListView;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class SMZJHtmlActivity extends MOABaseActivity {
    @InjectView(R.id.myProgressBar)
    ProgressBar bar; // 进度条控件

    @InjectView(R.id.wvWebInfo)
    WebView wv;

    private AboutAttachAdapter attachAdapter;

    @InjectView(R.id.msb_attach_lv)
    MyListView attachLv;

    /**
     * This stays null until getAttach succeeds, and each success replaces it and builds a new
     * adapter around it.
     */
    private List<AboutAttachModel> list;

    /**
     * The Handler is created with the activity on the main thread, so work posted to it runs
     * there.
     */
    Handler mHandler = new Handler();

    /**
     * Starts as the "url" extra and then follows each page that starts loading.
     */
    private String currenturl = "";// 当前页面url

    private String TeamsNewsGuid = "";

    private void getAttach() {
        TaskDispatcher.startLoadTeamNewsAttachList(TeamsNewsGuid, new BaseTask.RefreshHandler() {

            @Override
            public void refresh(Object o) {
                if (ApiClient.checkResult(o, true, getContext())) {
                    list = ApiClient.getUserAreaList(o, AboutAttachModel.class, "AttachList", "");
                    attachAdapter = new AboutAttachAdapter(getContext(), list);
                    attachLv.setAdapter(attachAdapter);
                }
            }
        });
    }

    /**
     * Page script calls this as android.call(...). WebView runs such calls off the main thread, so
     * the dialog is posted to mHandler instead of being shown directly.
     */
    @JavascriptInterface
    public void call(final String tel) {
        mHandler.post(new Runnable()
        {

            @Override
            public void run() {
                AttachHelper.showCallDialog(SMZJHtmlActivity.this, new String[]{tel});
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bm_htmlactivity);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        currenturl = getIntent().getStringExtra("url");
        wv = (WebView) findViewById(R.id.wvWebInfo);
        // 设置编码
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // 支持js
        wv.getSettings().setJavaScriptEnabled(true);
        // 设置是否支持缩放
        wv.getSettings().setSupportZoom(true);
        // 设置是否启用内置缩放装置
        wv.getSettings().setBuiltInZoomControls(true);
        // 扩大比例的缩放
        wv.getSettings().setUseWideViewPort(true);
        // 自适应屏幕
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.loadUrl(currenturl);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currenturl = url;// 刷新

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error stops the load instead of letting it proceed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself. The bar is shown here
                // because the progress callback only re-shows it from INVISIBLE, not from GONE.
                bar.setVisibility(View.VISIBLE);
                return false;
            }

        });
        // 下载监听
        wv.setDownloadListener(new MyWebViewDownLoadListener());
        wv.setWebChromeClient(new MyWebChromeClient());
        // Page script reaches this activity as the object "android", and call is the annotated
        // method it can invoke.
        wv.addJavascriptInterface(this, "android");
    }

    /**
     * onItemClick sets this and the download-URL callback reads it, so it must be assigned before
     * getDownLoadUrl runs.
     */
    private AboutAttachModel currentModel;

    @OnItemClick(R.id.msb_attach_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentModel = list.get(position);
        // A null or empty AttachGuid shows an error toast instead of sending a request.
        if (currentModel.AttachGuid != null && !currentModel.AttachGuid.isEmpty()) {
            getDownLoadUrl();
        }
        else {
            ToastUtil.show(this, "数据存在错误");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)// 设置返回键
        {
            // Back first walks the web history. With no history left, it finishes the activity and
            // still passes the key on to super.
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            }
            else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下载监听
     */

    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download is handed to whichever app handles ACTION_VIEW for this URL; the other
            // arguments are not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides, and if the intent carries TeamsNewsGuid the attachments are
            // fetched again, which repeats for every page that finishes loading.
            if (newProgress == 100) {
                bar.setVisibility(View.GONE);
                if (getIntent().hasExtra("TeamsNewsGuid")) {
                    TeamsNewsGuid = getIntent().getStringExtra("TeamsNewsGuid");
                    getAttach();
                }
            }
            else {
                if (View.INVISIBLE == bar.getVisibility()) {
                    bar.setVisibility(View.VISIBLE);
                }
                bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    public void getDownLoadUrl() {
        showLoading();
        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {

            @Override
            public void refresh(Object o) {
                // The response is passed as a JsonObject together with the AttachGuid stored in
                // currentModel.
                AttachHelper.openAttachment(SMZJHtmlActivity.this, (JsonObject) o, currentModel.AttachGuid);
            }
        }, currentModel.AttachGuid);
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        Intent intent = new Intent(this, SMZJAboutAttachListActivity.class);
        // Sends the loaded attachment list under "attach", or null if none has loaded yet.
        intent.putExtra("attach", (Serializable) list);
        startActivity(intent);
    }

}
