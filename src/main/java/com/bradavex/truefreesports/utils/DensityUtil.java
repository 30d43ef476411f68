/*
 * Converts dp to pixels with the screen density, rounded to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5 + 0.5, truncated to 28.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the screen.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
