/*
 * On the UI thread, finds the fragment tagged TAB_SHARP_GIRLS_FRAMENT in a MainActivity and calls
 * onWebViewContentMoveStart on it. Other activity types and a missing fragment are silently
 * ignored. The tagged fragment must be a SharpTabFragment, or the cast throws.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.sharpgirls.SharpTabFragment;

final class MoveStartRunnable implements Runnable {

    final MoveStartHandler handler;
    final Activity activity;

    MoveStartRunnable(final MoveStartHandler handler, final Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity instanceof MainActivity) {
            SharpTabFragment fragment = (SharpTabFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("TAB_SHARP_GIRLS_FRAMENT");
            if (fragment != null) {
                fragment.onWebViewContentMoveStart();
            }
        }
    }

}
