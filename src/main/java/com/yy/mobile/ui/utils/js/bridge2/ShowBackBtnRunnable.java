/*
 * Shows the back button in whichever screen hosts the page, and runs on the UI thread. A
 * SharpGirlsActivity shows it directly. A MainActivity looks up the fragment tagged
 * TAB_FIRST_SHARP_GIRLS_FRAMENT and shows it there. Any other activity type, or an absent
 * fragment, does nothing.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsFirstFragment;

final class ShowBackBtnRunnable implements Runnable {

    final ShowBackBtnHandler handler;
    final Activity activity;

    ShowBackBtnRunnable(final ShowBackBtnHandler handler, final Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity instanceof SharpGirlsActivity) {
            ((SharpGirlsActivity) activity).showBackBtn();
        } else if (activity instanceof MainActivity) {
            // The cast requires the fragment under this tag to be a SharpGirlsFirstFragment; any
            // other fragment type would throw ClassCastException on the UI thread.
            SharpGirlsFirstFragment fragment = (SharpGirlsFirstFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("TAB_FIRST_SHARP_GIRLS_FRAMENT");
            if (fragment != null) {
                fragment.showBackBtn();
            }
        }
    }

}
