/*
 * Scales dp by screen density, and the added 0.5 makes the int cast round positive results.
 */
package com.yy.mobile.util;

import android.content.Context;

/**
 * Dp to pixels, rounded.
 */
public final class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
