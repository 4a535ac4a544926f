/*
 * openCamera and openAlbum launch system intents from a Fragment; after onActivityResult the
 * caller reads the photo path from getCameraPath or getAlbumPath.
 */
package com.quaralia.frame.core.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;

/**
 * 拍照或从相册选图，结果在onActivityResult中取路径
 */
public class PhotoSelector {

    /**
     * Held only in this object, so the same instance must be used from openCamera until the result
     * arrives; each openCamera call replaces it.
     */
    private String cameraPath;

    /**
     * 拍照，照片存到 <存储目录>/cache/<时间>.jpg
     */
    public void openCamera(Fragment fragment, int requestCode) {
        File dir = new File(AppUtil.getStoragePath() + "/cache");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size image to this file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, requestCode);
    }

    public void openAlbum(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    public String getCameraPath() {
        return cameraPath;
    }

    /**
     * 相册返回的图片路径，取不到时为null
     */
    public String getAlbumPath(Activity activity, Intent data) {
        // data must be non-null; a result without a URI yields null.
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        // file URIs already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other URIs are queried for the DATA column; the result is null when the cursor is null
        // or has no row.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
