/*
 * Stands in for the ShareSDK sharing service's helper R, which can't be had here; it only
 * converts sizes for the share screens.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
