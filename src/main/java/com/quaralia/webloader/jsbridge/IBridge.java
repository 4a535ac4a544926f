package com.quaralia.webloader.jsbridge;

/**
 * 标记接口：实现类的public static方法(fragment, WebView, JSONObject, Callback)可由页面通过JSBridge调用.
 */
public interface IBridge {
}
