/*
 * Thin wrappers over Toast.makeText that differ only in duration, short or long.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.widget.Toast;

/**
 * 短消息提示
 */
public class ToastUtil {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
