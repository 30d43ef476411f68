/*
 * Converts density-independent pixels to pixels with the display density of the given context;
 * e.g. 16 dp at density 2.0 gives 32 px.
 */
package com.common.lib.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for layout sizes.
 */
public class SizeTransform {

    /**
     * @return dp in pixels for the context's display density
     */
    public static float dp2px(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
