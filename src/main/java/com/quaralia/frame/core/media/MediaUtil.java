/*
 * Asks the media scanner to index one path, passing a null MIME type so the type is inferred from
 * the file.
 */
package com.quaralia.frame.core.media;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 媒体库
 */
public class MediaUtil {

    /**
     * 把文件加入媒体库，使相册能看到
     */
    public static void scanFile(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, listener);
    }
}
