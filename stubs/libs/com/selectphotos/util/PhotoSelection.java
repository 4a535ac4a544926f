package com.selectphotos.util;

import android.app.Activity;

import com.selectphotos.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the photo-selection library, which no registry serves: the selection shared by the
 * album, folder grid and preview screens and the web bridge (the pictures picked, the most that
 * may be picked), and the picking screens that are open, so that finishing a pick can close them
 * all at once.
 */
public class PhotoSelection {
    private static final int DEFAULT_MAX_COUNT = 9;

    public static int maxCount = DEFAULT_MAX_COUNT;
    public static final List<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public static final List<Activity> openActivities = new ArrayList<Activity>();

    /** Closes every picking screen still open; the pick is done, so each reports RESULT_OK to its opener. */
    public static void finishAllActivities() {
        for (Activity activity : openActivities) {
            if (!activity.isFinishing()) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
        openActivities.clear();
    }

    /** Drops the picked pictures and forgets the picking screens. */
    public static void clearAll() {
        selectedImages.clear();
        openActivities.clear();
    }

    /** Back to the start: nothing picked, the default limit. */
    public static void reset() {
        clearAll();
        maxCount = DEFAULT_MAX_COUNT;
    }
}
