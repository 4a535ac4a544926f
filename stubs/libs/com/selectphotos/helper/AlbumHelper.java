package com.selectphotos.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.selectphotos.model.ImageBucket;
import com.selectphotos.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the photo-selection library, which no registry serves: reads the device's pictures
 * from MediaStore, newest first, and groups them by folder (bucket). The folders are kept until
 * bucketListBuilt is cleared (after a new photo was taken) or a refresh is asked for.
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    /** False when the folders must be read again from MediaStore. */
    public boolean bucketListBuilt = false;

    private Context context;
    private final List<ImageBucket> buckets = new ArrayList<ImageBucket>();

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || !bucketListBuilt) {
            buildBucketList();
        }
        return new ArrayList<ImageBucket>(buckets);
    }

    private void buildBucketList() {
        buckets.clear();
        Map<String, ImageBucket> byFolder = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    String folderId = cursor.getString(1);
                    ImageBucket bucket = byFolder.get(folderId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.name = cursor.getString(2);
                        byFolder.put(folderId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    bucket.images.add(item);
                    bucket.count = bucket.images.size();
                }
            } finally {
                cursor.close();
            }
        }
        buckets.addAll(byFolder.values());
        bucketListBuilt = true;
    }
}
