/*
 * Both the size and the dp conversions read the display metrics of the context's resources;
 * dipToPx and dp2px pass straight through to dpToPx, so all three give the same result.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size in pixels, and dp to pixels.
 */
public final class ScreenUtils {

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static float dpToPx(float dp, Context context) {
        // applyDimension multiplies dp by the metrics' density without rounding, so 16 dp at
        // density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dipToPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static float dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }
}
