/*
 * Opens ShareSDK's share panel for the app, filling in defaults built from the app name for an
 * empty title or text.
 */
package com.quaralia.wssb.share;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.frame.R;

import cn.sharesdk.framework.ShareSDK;

/**
 * 分享本应用：标题、内容交给ShareSDK的分享面板.
 */
public class ShareHelper {

    private Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * 空的标题、内容用应用名和推荐语代替；链接不为空时接在内容后面.
     */
    public void showShare(String title, String text, String url) {
        String appName = context.getString(R.string.app_name);
        // TextUtils.isEmpty treats null and empty alike.
        if (TextUtils.isEmpty(title)) {
            title = appName;
        }
        if (TextUtils.isEmpty(text)) {
            text = "推荐您使用" + appName + "，办事指南、进度查询、预约办事随时掌握。";
        }
        if (!TextUtils.isEmpty(url)) {
            // Appended after one space: text abc with url u becomes abc u.
            text = text + " " + url;
        }
        ShareSDK.showShare(context, title, text);
    }
}
