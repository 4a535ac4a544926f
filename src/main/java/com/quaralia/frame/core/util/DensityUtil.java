/*
 * Scales dp by display density.
 */
package com.quaralia.frame.core.util;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds non-negative values to nearest: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (toPixels(context, dp) + 0.5f);
    }

    public static float toPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
