/*
 * Shows the back button on whichever screen holds the page: directly on a SharpGirlsActivity, or
 * on the SharpGirlsFirstFragment found by tag inside a MainActivity. It reads the activity from
 * the ShowBackButtonHandler that posted it and runs on the UI thread.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsFirstFragment;

final class ShowBackButtonTask implements Runnable {
    final ShowBackButtonHandler handler;

    ShowBackButtonTask(ShowBackButtonHandler showBackButtonHandler) {
        handler = showBackButtonHandler;
    }

    @Override
    public final void run() {
        // Any other activity type is left unchanged.
        if (handler.activity instanceof SharpGirlsActivity) {
            SharpGirlsActivity psa = (SharpGirlsActivity) handler.activity;
            psa.showBackBtn();
        } else if (handler.activity instanceof MainActivity) {
            MainActivity activity = (MainActivity) (handler.activity);
            // Nothing is shown when no fragment is attached under this tag.
            SharpGirlsFirstFragment frag = (SharpGirlsFirstFragment) activity.getSupportFragmentManager().findFragmentByTag(
                    "TAB_FIRST_SHARP_GIRLS_FRAMENT");
            if (frag != null) {
                frag.showBackBtn();
            }
        }
    }
}
