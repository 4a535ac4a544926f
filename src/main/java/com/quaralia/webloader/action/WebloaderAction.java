/*
 * Copies each top-level key of a JSON object into an Intent extra of the matching Java type.
 */
package com.quaralia.webloader.action;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 把页面传来的参数放进打开BaseWebLoader / BaseWebLoaders的Intent.
 */
public class WebloaderAction {

    /**
     * 每个键按值的类型放入extra（PAGE_URL、PAGE_TITLE、showNavigation、hrefEnable…），与EJSobj.intent相同.
     */
    public static void putIntentExtra(JSONObject json, Intent intent) {
        Iterator<?> it = json.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            // opt returns the value as parsed, so the checks below see Boolean, String, Integer,
            // Long or Double objects.
            Object value = json.opt(key);
            if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (double) value);
            }
        }
    }
}
