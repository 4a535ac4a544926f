/*
 * Holds what is needed to answer one page call later: the WebView and the port the page gave.
 * apply builds the script from the port and the result and posts it to the main thread.
 */
package com.quaralia.webloader.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 把原生方法的结果送回页面：在主线程执行 javascript:JSBridge.onComplete(port, result)，
 * port是页面调用时给的回调编号，result是JSBridge构造的{code, msg, result}.
 */
public class Callback {

    /**
     * A weak reference, so a pending callback does not keep a closed page's WebView alive.
     */
    private final WeakReference<WebView> webViewRef;
    private final String port;

    public Callback(WebView webView, String port) {
        this.webViewRef = new WeakReference<WebView>(webView);
        this.port = port;
    }

    /**
     * 可在任意线程调用；页面已关闭时不再回调.
     */
    public void apply(JSONObject jsonObject) {
        // quote turns the port into a JavaScript string literal, and a null jsonObject becomes the
        // text null.
        final String js = "javascript:JSBridge.onComplete(" + JSONObject.quote(port) + ","
                + String.valueOf(jsonObject) + ");";
        // WebView must be used on the main thread, so the load is posted there even when apply
        // already runs on it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WebView webView = webViewRef.get();
                if (webView != null) {
                    webView.loadUrl(js);
                }
            }
        });
    }
}
