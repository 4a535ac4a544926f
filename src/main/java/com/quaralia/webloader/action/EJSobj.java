/*
 * Exposes methods to JavaScript running in a WebView so page scripts can show toasts, open native
 * activities or other web pages, close the host activity, read config values and a token, and
 * adjust the fragment's navigation bar, progress indicator and reload behavior. Each object wraps
 * one fragment and its WebView. JavaScript interface calls arrive on a WebView background thread,
 * so most methods post their work through a Handler made in the constructor. The two getters and
 * setResumeReload run directly on the calling thread.
 */
package com.quaralia.webloader.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.webloader.view.EJSFragment;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * @Description This class is deprecated.
 */
@Deprecated
public class EJSobj {
    /**
     * Bound to the looper of the thread that runs the constructor, and every posted Runnable runs
     * there, so the object must be built on the UI thread for its view and activity calls to be
     * legal.
     */
    private Handler mHandler;
    /**
     * Supplies the host activity, navigation bar and progress UI; intentLocal and setResumeReload
     * cast it to EJSFragment, so those calls require that subtype.
     */
    private MOABaseFragment fragment;
    /**
     * Its current URL gates intentLocal, and reloadPage reloads it.
     */
    private WebView wv;

    public EJSobj(MOABaseFragment fragment, WebView wv) {
        this.fragment = fragment;
        mHandler = new Handler();
        this.wv = wv;
    }

    /**
     * Posted so ToastUtil runs on the handler thread; intentLocal also reuses it to show exception
     * messages.
     */
    @JavascriptInterface
    public void toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(fragment.getActivity(), msg);
            }
        });
    }

    /**
     * Opens a native activity by fully qualified class name, for a result returned to the host
     * activity under requestCode. Every JSON value becomes a String extra via toString, so
     * {"id":5,"ok":true} gives extras id="5" and ok="true".
     */
    @JavascriptInterface
    public void intentLocal(final String className, final String jsonParams,
                            final int requestCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The URL is read inside the Runnable, so the site check uses the page loaded when
                // the task runs, not when the script called.
                if (!((EJSFragment) fragment).isOwnSite(wv.getUrl())) {// 其他站点的页面不能打开本地页面
                    return;
                }
                // An unknown class name, malformed JSON or a failed start all land in the catch,
                // which logs and shows the message as a toast.
                try {
                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(fragment.getActivity(), clazz);
                    if (!TextUtils.isEmpty(jsonParams)) {
                        JSONObject jo = new JSONObject(jsonParams);
                        Iterator<?> it = jo.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            intent.putExtra(key, jo.get(key)
                                    .toString());
                        }
                    }
                    fragment.getActivity()
                            .startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(e.getMessage());
                }
            }
        });
    }

    /**
     * Same as the four-argument form, but starts without a request code, so no result comes back.
     */
    @JavascriptInterface
    public void intentLocal(final String className, final String jsonParams) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!((EJSFragment) fragment).isOwnSite(wv.getUrl())) {// 其他站点的页面不能打开本地页面
                    return;
                }
                try {
                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(fragment.getActivity(), clazz);
                    if (!TextUtils.isEmpty(jsonParams)) {
                        JSONObject jo = new JSONObject(jsonParams);
                        Iterator<?> it = jo.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            intent.putExtra(key, jo.get(key)
                                    .toString());
                        }
                    }
                    fragment.getActivity()
                            .startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(e.getMessage());
                }
            }
        });
    }

    /**
     * Opens another page in BaseWebLoader, with URL and title as PAGE_URL and PAGE_TITLE extras,
     * started for a result under requestCode.
     */
    @JavascriptInterface
    public void intent(final String url, final String titlebar, final String jsonParams,
                       final int requestCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Boolean finishAfterOpen = false;
                Intent intent = new Intent(fragment.getActivity(), BaseWebLoader.class);
                intent.putExtra("PAGE_URL", url);
                intent.putExtra("PAGE_TITLE", titlebar);
                // Unlike intentLocal, values keep their type: booleans, strings, ints and doubles
                // become typed extras, and other values such as arrays, objects or longs are
                // skipped. For example {"id":5,"rate":1.5,"x":[1]} yields int id=5, double
                // rate=1.5 and no x.
                if (!TextUtils.isEmpty(jsonParams)) {
                    try {
                        JSONObject jo = new JSONObject(jsonParams);
                        Iterator<?> it = jo.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            Object result = jo.get(key);
                            if (result instanceof Boolean) {
                                intent.putExtra(key, (boolean) result);
                            } else if (result instanceof String) {
                                intent.putExtra(key, (String) result);
                            } else if (result instanceof Integer) {
                                intent.putExtra(key, (int) result);
                            } else if (result instanceof Double) {
                                intent.putExtra(key, (double) result);
                            }
                            // A true finishAfterOpen closes the current activity once the new page
                            // starts; getBoolean also accepts the strings "true" and "false".
                            if (key.equals("finishAfterOpen")) {
                                finishAfterOpen = jo.getBoolean("finishAfterOpen");
                            }
                        }
                    } catch (Exception e) {
                        // A parse error or an unusable finishAfterOpen value stops copying at that
                        // key, but the page still opens with the extras added so far.
                        e.printStackTrace();
                    }
                }
                fragment.getActivity()
                        .startActivityForResult(intent, requestCode);
                if (finishAfterOpen) {
                    fragment.getActivity()
                            .finish();
                }
            }
        });
    }

    /**
     * Same as the four-argument intent, but the page starts without a request code.
     */
    @JavascriptInterface
    public void intent(final String url, final String titlebar,
                       final String jsonParams) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Boolean finishAfterOpen = false;
                Intent intent = new Intent(fragment.getActivity(), BaseWebLoader.class);
                intent.putExtra("PAGE_URL", url);
                intent.putExtra("PAGE_TITLE", titlebar);
                if (!TextUtils.isEmpty(jsonParams)) {
                    try {
                        JSONObject jo = new JSONObject(jsonParams);
                        Iterator<?> it = jo.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            Object result = jo.get(key);
                            if (result instanceof Boolean) {
                                intent.putExtra(key, (boolean) result);
                            } else if (result instanceof String) {
                                intent.putExtra(key, (String) result);
                            } else if (result instanceof Integer) {
                                intent.putExtra(key, (int) result);
                            } else if (result instanceof Double) {
                                intent.putExtra(key, (double) result);
                            }
                            if (key.equals("finishAfterOpen")) {
                                finishAfterOpen = jo.getBoolean("finishAfterOpen");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fragment.getActivity()
                        .startActivity(intent);
                if (finishAfterOpen) {
                    fragment.getActivity()
                            .finish();
                }
            }
        });
    }

    /**
     * Hands the raw JSON string back under resultData with RESULT_OK, then finishes; setResult has
     * to come before finish for the caller to receive it.
     */
    @JavascriptInterface
    public void close(final String jsonParams) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("resultData", jsonParams);
                fragment.getActivity()
                        .setResult(Activity.RESULT_OK, data);
                fragment.getActivity()
                        .finish();
            }
        });
    }

    /**
     * Finishes without setting a result, so a caller waiting on a request code gets whatever was
     * set earlier, canceled by default.
     */
    @JavascriptInterface
    public void close() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.getActivity()
                        .finish();
            }
        });
    }

    /**
     * Not posted, because the value must be returned synchronously to the page script.
     */
    @JavascriptInterface
    public String getConfigValue(String key) {
        return ConfigUtil.getConfigValue(key);
    }

    /**
     * Hands the page whatever ApiClient.getValidateData returns.
     */
    @JavascriptInterface
    public String getToken() {
        return ApiClient.getValidateData();
    }

    /**
     * Posted because the navigation bar is a view and may only change on its UI thread.
     */
    @JavascriptInterface
    public void setNaigationTitle(String title) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.getNbBar()
                        .setNBTitle(title);
            }
        });
    }

    @JavascriptInterface
    public void hideNavigationBackButton() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // GONE also removes the button's layout space.
                fragment.getNbBar().nbBack.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flags the EJSFragment to refresh its page on resume; the flag is set straight from the
     * bridge thread.
     */
    @JavascriptInterface
    public void setResumeReload() {
        ((EJSFragment) fragment).setIsResumeRefreshPage(true);
    }

    /**
     * Both this and hideProgress go through the same handler queue, so show and hide run in the
     * order the page called them.
     */
    @JavascriptInterface
    public void showProgress() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.showProgress();
            }
        });
    }

    @JavascriptInterface
    public void hideProgress() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.hideProgress();
            }
        });
    }

    /**
     * WebView methods must be called on its UI thread, hence the post.
     */
    @JavascriptInterface
    public void reloadPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                wv.reload();
            }
        });
    }

}
