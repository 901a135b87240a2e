/*
 * Receives the outcome of a QZone authorization that QZoneShareClickListener starts through
 * ShareSDKModel.authorize. Each callback only logs the platform, the integer action code and,
 * where present, the result map or throwable at error level. Nothing else is changed.
 */
package com.yy.android;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.log.Logger;

import java.util.HashMap;

final class QZoneActionListener implements PlatformActionListener {
    final QZoneShareClickListener clickListener;

    QZoneActionListener(final QZoneShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete(final Platform platform,
                                 final int i,
                                 final HashMap<String, Object> hashMap) {
        // The %s placeholder prints the map's toString, so every returned key and value appears in
        // the log.
        Logger.e(this, "onComplete %s %d %s", platform, i, hashMap);
    }

    @Override
    public final void onError(final Platform platform,
                              final int i,
                              final Throwable throwable) {
        Logger.e(this, "onError %s %d %s", platform, i, throwable);
    }

    @Override
    public final void onCancel(final Platform platform, final int i) {
        Logger.e(this, "onCancel %s %d", platform, i);
    }
}
