package com.yy.mobile.util;

import android.content.Context;

/**
 * Dimension conversion.
 */
public final class DimenUtils {

    /**
     * Dp to pixels, rounded; as {@link DensityUtil#dip2px}.
     */
    public static int dipToPx(Context context, float dp) {
        // Gives a whole pixel count, where ScreenUtils.dpToPx keeps the fraction.
        return DensityUtil.dip2px(context, dp);
    }
}
