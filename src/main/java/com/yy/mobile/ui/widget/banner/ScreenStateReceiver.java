/*
 * Keeps AdGallery's userPresent flag in step with the device: screen off clears it and stops
 * scrolling, and user present (after unlock) sets it, restarting scrolling if the view is still
 * visible and started.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final AdGallery gallery;

    ScreenStateReceiver(AdGallery adGallery) {
        this.gallery = adGallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            gallery.userPresent = false;
            gallery.updateRunning2(true);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            gallery.userPresent = true;
            gallery.updateRunning2(false);
        }
    }
}
