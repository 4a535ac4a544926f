/*
 * WebView subclass with only the (Context, AttributeSet) constructor, the one a layout inflater
 * calls.
 */
package com.quaralia.webloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * EJSFragment的页面视图，从布局中加载.
 */
public class EJSWebView extends WebView {

    public EJSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
