/*
 * Hosts a web page inside a fragment and connects it to native features. initView configures the
 * views, the web clients and the downloader before initData registers the bridge classes, styles
 * the navigation bar from the model and loads the page, so the model must be set before
 * onActivityCreated. The page calls native code through prompt messages. Calls that answer later
 * store a Callback in the callbacks map under a method name, which onRefresh, onResume and
 * onActivityResult look up. File inputs, camera, album, scanner and opened pages all report back
 * through onActivityResult, to either the pending file callbacks or the stored Callbacks.
 */
package com.quaralia.webloader.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ActionBarSeg;
import com.quaralia.frame.core.controls.NavBarListener;
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.download.DownloadListener;
import com.quaralia.frame.core.download.Downloader;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.frame.core.utils.DeviceUtil;
import com.quaralia.frame.core.resource.ResourceUtil;
import com.quaralia.frame.core.util.PhotoSelector;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.util.theme.ThemeManager;
import com.quaralia.mobileoa.common.DownloadManager;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.webloader.action.EJSobj;
import com.quaralia.webloader.jsbridge.BridgeImpl;
import com.quaralia.webloader.jsbridge.Callback;
import com.quaralia.webloader.jsbridge.JSBridge;
import com.quaralia.webloader.model.WebLoaderModel;
import com.filechoose.FileChooseActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selectphotos.model.ImageItem;
import com.selectphotos.util.PhotoSelection;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义协议，处理类
 * 
 */
public class EJSFragment extends MOABaseFragment implements SearchBar.OnSearchListener, NavBarListener, ActionSheetDialog.OnItemClickListener {
    @InjectView(R.id.wv)
    public EJSWebView wv;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page settings read by initData and the web clients (URL, title, bars, load progress, link
     * handling); those reads use it directly, so it must be assigned before the view is created.
     */
    public WebLoaderModel model;
    /**
     * 保存在Activity Result中的code CODE
     */
    public static final int ActivityResult_CODE = 4;
    /**
     * 相册请求的CODE
     */
    private static final int IMAGE_REQUEST_CODE = 0x1002;
    /**
     * 相机请求CODE
     */
    private static final int CAMERA_REQUEST_CODE = 0x1001;
    /**
     * 多选图片请求CODE
     */
    public static final int CHOICEPIC_REQUEST_CODE = 0x1004;
    /**
     * 文件请求CODE
     */
    private static final int FILE_REQUEST_CODE = 0x1003;

    /**
     * Codes handed to page callbacks: 2 for a pull-to-refresh and 3 for a refresh on resume;
     * ActivityResult_CODE (4) marks results from other activities.
     */
    private static final int ResumeOnRefresh_CODE = 3, SwipeOnRefresh_CODE = 2;
    private SearchBar searchBar;
    /**
     * Labels of the action sheet shown last; onItemClick indexes into them, so they must match
     * that sheet.
     */
    private String[] items;
    private boolean isResumeRefreshPage = false;
    private PhotoSelector photoSelector;
    private DownloadManager downLoadAction;
    private Downloader downloader;
    /**
     * Tells onItemClick which sheet is open: 0 for the file-source sheet from dealOpenFileChooser,
     * 1 for the open-or-download sheet for links.
     */
    private int whichTag;
    private String downloadUrl;
    /**
     * Request code whose result goes to the callback stored under openLocal or openPage; it
     * defaults to 4112 and is replaced through setIntentRequestCode. If it equals one of the codes
     * above, the earlier branch in onActivityResult handles the result.
     */
    private int intentRequestCode = 4096 + 16;
    /**
     * Pending file-input callbacks: the one from onShowFileChooser takes a Uri array, the one from
     * openFileChooser a single Uri; filePathCallback(Uri[]) answers and clears whichever is set.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback filePathCallback;
    /**
     * Page callbacks keyed by method name; a repeated key replaces the earlier callback.
     */
    private HashMap<String, Callback> callbacks = new HashMap<String, Callback>();
    /**
     * Becomes true when the first page finishes and stays true; until then,
     * shouldOverrideUrlLoading never offers the open-or-download sheet.
     */
    private boolean isLoadFinish = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        // initView must run first, because initData uses the searchBar and the web view settings
        // that it creates.
        initView();
        initData();
    }

    private void initView() {
        setLayout(R.layout.activity_base_web_loader);
        searchBar = new SearchBar(getRootView(), this);

        // A pull only notifies the page: the callback under setSwipeRefreshEnable gets code 2, and
        // nothing reloads here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                searchBar.reset();
                Callback callback = callbacks.get("setSwipeRefreshEnable");
                if (callback != null) {
                    callback.apply(JSBridge.getJSONObject(SwipeOnRefresh_CODE, "", null));
                }
            }
        });
        // Pull-to-refresh starts disabled and any stored refresh callback is dropped; the page
        // turns it on through setSwipeRefreshEnable.
        setSwipeRefreshEnable(false, null, "setSwipeRefreshEnable");
        setUpWebViewDefaults();
        photoSelector = new PhotoSelector();
        downLoadAction = new DownloadManager(getActivity());
        downloader = Downloader.getInstance(getActivity());
        // Each handler that touches the loading indicator posts its work with runOnUiThread, so
        // the work runs on the UI thread whichever thread reports the event.
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart(long id, int totalMB) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }

            @Override
            public void onPanse(long id) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onPercent(long id, int percent, int speed) {

            }

            @Override
            public void onFinish(long id, final String path) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A finished download is opened with FileUtil if a file exists at the
                        // reported path; otherwise a toast says the file does not exist.
                        File f = new File(path);
                        if (f.exists()) {
                            FileUtil.openFile(getActivity(), f);
                        } else {
                            ToastUtil.show(getActivity(), "文件不存在");
                        }
                    }
                });
            }

            @Override
            public void onError(long id, String err) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        });
    }

    private void setUpWebViewDefaults() {
        WebSettings settings = wv.getSettings();
        // Enable Javascript
        String userAgent = settings.getUserAgentString();
        // Appends a fixed token and the app version name to the default user agent, so pages can
        // tell they run inside this host.
        settings.setUserAgentString(userAgent + " EpointEJS/" + AppUtil.getVersionName(getContext()));
        settings.setJavaScriptEnabled(true);
        // 页面合适屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage
        settings.setDomStorageEnabled(true);
        // The app cache lives in the application's cache directory, while LOAD_NO_CACHE above
        // still fetches pages from the network.
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // 隐藏webview缩放按钮
            settings.setDisplayZoomControls(false);
        }
        // From KitKat on, this enables remote debugging for every WebView in the app, not only
        // this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                isLoadFinish = true;
                // With load progress on, a finished load ends both the pull-to-refresh spinner and
                // the progress indicator; otherwise the spinner is left for stopSwipeRefresh to
                // end.
                if (model.showLoadProgress) {
                    swipeRefreshLayout.setRefreshing(false);
                    hideProgress();
                }
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress indicator is skipped while the pull-to-refresh spinner is already
                // showing.
                if (model.showLoadProgress && !swipeRefreshLayout.isRefreshing()) {
                    showProgress();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Three cases are checked in order. After the first load, a plain http link is
                // intercepted when hrefEnable is false and offered as open externally or download.
                // A same-host link loads here. Any other link goes to an outside app, and a
                // missing handler is only logged. An https link to another host therefore skips
                // the sheet and opens externally.
                if (isLoadFinish && url.startsWith("http://") && !model.hrefEnable) {
                    downloadUrl = url;
                    whichTag = 1;
                    items = new String[] {"外部浏览器打开", "本地下载"
                    };
                    showSelect();
                } else if (isOwnSite(url)) {
                    view.loadUrl(url);
                } else {// 其他站点的地址不在带原生接口的本页面中打开，交给浏览器等外部应用
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Returns true in every case, so the WebView never follows a URL on its own;
                // same-host pages load only through view.loadUrl.
                return true;
            }

        });
        wv.setWebChromeClient(new WebChromeClient() {
            // The page's prompt() is the bridge channel: same-site messages go to
            // JSBridge.callJava, and the string answer becomes prompt's return value; returning
            // true keeps the system dialog from showing.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // 只回应与本页面同一站点的页面或框架，其他站点的框架不能调用原生方法
                result.confirm(isOwnSite(url) ? JSBridge.callJava(EJSFragment.this, view, message)
                        : JSBridge.getFailJSONObject("不支持的调用").toString());
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fc, FileChooserParams fileChooserParams) {
                // Only the first accept type is used; before Lollipop the list stays empty, so the
                // camera-or-album sheet is offered.
                mFilePathCallback = fc;
                String[] type = new String[] {};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    type = fileChooserParams.getAcceptTypes();
                }
                dealOpenFileChooser(type.length > 0 ? type[0] : "");
                return true;
            }

            // Neither openFileChooser signature is in the public WebChromeClient API, so neither
            // has @Override; older WebView versions call them for file inputs, and both store the
            // single-Uri callback.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                filePathCallback = uploadMsg;
                dealOpenFileChooser(acceptType);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                filePathCallback = uploadMsg;
                dealOpenFileChooser(acceptType);
            }

        });
    }

    private void dealOpenFileChooser(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "image_camera";
        } else if ("*/*".equals(acceptType)) {
            acceptType = "image_camera_file";
        } else {
            acceptType = acceptType.split("/")[0];
        }
        if (!acceptType.matches(".*(image|camera|file).*")) {// 视频、文档等其他类型从文件中选
            acceptType = "file";
        }
        acceptType = acceptType.replace("image", "相册").replace("camera", "拍照").replace("file", "文件");
        // A single item starts its picker at once and several items show the sheet; a single item
        // matching no label also goes to the sheet.
        items = acceptType.split("_");
        whichTag = 0;
        if (items.length == 1) {
            if ("拍照".equals(items[0])) {
                photoSelector.openCamera(EJSFragment.this, CAMERA_REQUEST_CODE);
            } else if ("相册".equals(items[0])) {
                photoSelector.openAlbum(EJSFragment.this, IMAGE_REQUEST_CODE);
            } else if ("文件".equals(items[0])) {
                FileChooseActivity.startForResult(EJSFragment.this, FILE_REQUEST_CODE, ThemeManager.getCurrentTheme().primaryColor, ThemeManager
                        .getCurrentTheme().textColor);
            } else {
                showSelect();
            }
        } else {
            showSelect();
        }

    }

    /**
     * Returns a one-element array for an existing file; an empty path returns null, and a missing
     * file returns null after a toast.
     */
    private Uri[] file2Uri(String path) {
        Uri[] uri = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                uri = new Uri[] {Uri.fromFile(file)
                };
            } else {
                ToastUtil.show(getActivity(), "您选择的文件不存在");
            }
        }
        return uri;
    }

    /**
     * Each pending callback is answered once and then cleared, so the next chooser starts fresh;
     * the single-Uri form gets the first element, or null.
     */
    private void filePathCallback(Uri[] uri) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(uri);
            mFilePathCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri == null ? null : uri[0]);
            filePathCallback = null;
        }
    }

    private void showSelect() {
        // With no items, or an empty first label, the sheet offers camera and album.
        if (items == null || TextUtils.isEmpty(items[0])) {
            items = new String[] {"拍照", "相册"
            };
        }
        final ActionSheetDialog menuView = new ActionSheetDialog(getActivity());
        menuView.setCancelButtonTitle("取消");
        menuView.addItems(items);
        menuView.setOnItemClickListener(EJSFragment.this);
        menuView.setCancelableOnTouchOutside(true);
        menuView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dismissed without choosing an item: release the pending file chooser
                if (menuView.isCanceled()) {
                    filePathCallback(null);
                }
            }

        });
        menuView.show();
    }

    private void initData() {
        // Exposes EJSobj to page scripts under the global name android, alongside the prompt
        // bridge.
        wv.addJavascriptInterface(new EJSobj(EJSFragment.this, wv), "android");
        // Registers bridge classes under the names the page calls; a custom class named in the
        // model is added as well, and a missing class is only logged.
        JSBridge.register("epoint_bridge", BridgeImpl.class);
        if (!TextUtils.isEmpty(model.customAPIPath))
            try {
                JSBridge.register("custom_epoint_bridge", Class.forName(model.customAPIPath));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        if (!model.showNavigation) {
            getNbBar().hide();
        }

        if (!TextUtils.isEmpty(model.pageTitle)) {
            // A comma in the title makes a segmented control with one segment per part, whose taps
            // reach segAction; the title A,B gives two segments.
            if (model.pageTitle.contains(",")) {
                getNbBar().addNBCustomView(
                        new ActionBarSeg(getActivity(), this, model.pageTitle.split(","), R.drawable.frm_nav_tab_bg, 0).getView());
            } else {
                getNbBar().setNBTitle(model.pageTitle);
            }
        }
        if (!model.showBackButton) {
            getNbBar().nbBack.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.nbRightText)) {
            getNbBar().nbRightText.setVisibility(View.VISIBLE);
            getNbBar().nbRightText.setText(model.nbRightText);
        }

        if (!TextUtils.isEmpty(model.nbRightImage)) {
            getNbBar().nbRight.setVisibility(View.VISIBLE);
            getNbBar().nbRight.setImageResource(ResourceUtil.getDrawableId(model.nbRightImage));
        }

        if (!model.showSearchBar) {
            searchBar.hide();
        }
        // Without a network, the status view is shown and no page is loaded.
        if (!DeviceUtil.isNetworkAvailable(getContext()))
            showNetStatus();
        else {
            wv.loadUrl(model.pageUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the page asked for refresh on resume, the setResumeCallback callback gets code 3;
        // without that callback, the page reloads.
        if (isResumeRefreshPage) {
            Callback callback = callbacks.get("setResumeCallback");
            if (callback != null) {
                callback.apply(JSBridge.getJSONObject(ResumeOnRefresh_CODE, "", null));
            } else {
                wv.reload();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each request code has its own route. Scanner and multi-picture results go to stored
        // callbacks. Camera, album and file results go to the pending file input. The custom
        // request code goes to the openLocal or openPage callback.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            Callback callback = callbacks.get("openScan");
            if (callback != null) {
                // Success sends the scanned text under content; any other result code sends a
                // failure.
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                        JSONObject object = new JSONObject();
                        object.put("content", result.getContents());
                        callback.apply(JSBridge.getJSONObject(ActivityResult_CODE, "", object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.apply(JSBridge.getFailJSONObject("取消扫描"));

                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Camera, album and file results all answer the pending file input; a failed result or
            // a missing file gives null.
            if (resultCode == Activity.RESULT_OK) {
                String path = photoSelector.getCameraPath();
                filePathCallback(file2Uri(path));
            } else {
                filePathCallback(null);
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String path = photoSelector.getAlbumPath(getActivity(), intent);
                filePathCallback(file2Uri(path));
            } else {
                filePathCallback(null);
            }
        } else if (requestCode == FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String path = intent.getStringExtra("path");
                filePathCallback(file2Uri(path));
            } else {
                filePathCallback(null);
            }
        } else if (requestCode == CHOICEPIC_REQUEST_CODE) {
            Callback callback = callbacks.get("selectPics");
            if (callback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONArray array = new JSONArray();
                        // Sends the paths of all pictures in the shared selection as an array
                        // under path.
                        for (ImageItem image : PhotoSelection.selectedImages) {
                            array.put(image.imagePath);
                        }
                        JSONObject object = new JSONObject();
                        object.putOpt("path", array);
                        callback.apply(JSBridge.getJSONObject(ActivityResult_CODE, "", object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.apply(JSBridge.getFailJSONObject("取消图片选择"));

                }
            }
        } else if (requestCode == intentRequestCode) {
            // The openLocal callback is removed first, and openPage only when openLocal is absent,
            // so each result reaches one callback once.
            Callback callback = callbacks.remove("openLocal");
            if (callback == null) {
                callback = callbacks.remove("openPage");
            }
            if (callback != null) {
                try {
                    // A null intent gives an empty resultData; the raw result code is sent either
                    // way.
                    String resultData = "";
                    if (intent != null)
                        resultData = intent.getStringExtra("resultData");
                    JSONObject object = new JSONObject();
                    object.put("resultCode", resultCode);
                    object.put("resultData", resultData);
                    callback.apply(JSBridge.getJSONObject(ActivityResult_CODE, "", object));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared picture selection and the stored callbacks and detaches the download
        // listener, so none of them reaches this fragment after its view is gone.
        PhotoSelection.clearAll();
        callbacks.clear();
        downloader.setDownloadListener(null);
        wv = null;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes into items, and whichTag tells which sheet was shown.
        if (items == null)
            return;
        switch (whichTag) {
            case 0:
                String select = items[position];
                if ("相册".equals(select)) {
                    photoSelector.openAlbum(EJSFragment.this, IMAGE_REQUEST_CODE);
                } else if ("拍照".equals(select)) {
                    photoSelector.openCamera(EJSFragment.this, CAMERA_REQUEST_CODE);
                } else if ("文件".equals(select)) {
                    FileChooseActivity.startForResult(EJSFragment.this, FILE_REQUEST_CODE, ThemeManager.getCurrentTheme().primaryColor,
                            ThemeManager.getCurrentTheme().textColor);
                }
                break;
            case 1:
                // Position 0 opens the link in an outside app; position 1 queues it with
                // DownloadManager.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    getActivity().startActivity(intent);
                } else if (position == 1) {
                    downLoadAction.addDownload(downloadUrl, "", "", true);

                }
                break;
        }
    }

    @Override
    public void onNBBack() {
        getActivity().finish();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Calls the page's global onClickNBRightEJS function.
        wv.loadUrl("javascript:onClickNBRightEJS()");
    }

    @Override
    public void search(String text) {
        // quote the text so it can't break out of the JS string literal
        wv.loadUrl("javascript:onSearchEJS(" + JSONObject.quote(text) + ")");
    }

    @Override
    public void segAction(int index) {
        // The index goes to the page as a quoted string, so onChangeSegEJS receives '1' rather
        // than 1.
        wv.loadUrl("javascript:onChangeSegEJS('" + index + "')");
    }

    /**
     * 地址与本页面(PAGE_URL)是否同一站点（主机相同）
     */
    public boolean isOwnSite(String url) {
        // Compares hosts only, so scheme, port and path are ignored: two URLs on the same host
        // with different paths count as one site. A null page URL or a null url never matches.
        return model.pageUrl != null && url != null
                && TextUtils.equals(Uri.parse(model.pageUrl).getHost(), Uri.parse(url).getHost());
    }

    /**
     * onResume reads this flag to decide whether returning to the fragment refreshes the page.
     */
    public void setIsResumeRefreshPage(boolean isResumeRefreshPage) {
        this.isResumeRefreshPage = isResumeRefreshPage;
    }

    /**
     * 添加callback
     * 
     * @param callback
     */
    public void setEjsCallback(Callback callback, String key) {
        this.callbacks.put(key, callback);
    }

    /**
     * Enabling stores the callback under key for onRefresh to find; disabling removes it, so a
     * later pull is neither possible nor reported.
     */
    public void setSwipeRefreshEnable(boolean enable, Callback callback, String key) {
        swipeRefreshLayout.setEnabled(enable);
        if (enable) {
            setEjsCallback(callback, key);
        } else {
            this.callbacks.remove(key);
        }

    }

    /**
     * Ends the pull-to-refresh spinner; this is needed when showLoadProgress is off, since
     * onPageFinished then leaves the spinner running.
     */
    public void stopSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets the request code that onActivityResult matches and stores the callback under key; under
     * openLocal or openPage it is removed after one result.
     */
    public void setIntentRequestCode(int requestCode, Callback callback, String key) {
        this.intentRequestCode = requestCode;
        setEjsCallback(callback, key);
    }
}
