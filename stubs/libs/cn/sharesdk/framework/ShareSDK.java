package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/*
 * Stand-in for the ShareSDK social sharing service, which cannot be had here: a share service is
 * not rebuilt. initSDK keeps the application context; showShare hands the title and text to the
 * system's share chooser (ACTION_SEND), which lists the apps on the device that can send text.
 */
public class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showShare(Context context, String title, String text) {
        Context from = context != null ? context : appContext;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, TextUtils.isEmpty(title) ? "分享" : title);
        if (!(from instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(chooser);
    }
}
