/*
 * Chooses how to hide the back button by activity type. A SharpGirlsActivity hides it itself, a
 * MainActivity passes the request to its tagged first-tab fragment, and any other activity is left
 * unchanged.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlsFirstFragment;

final class HideBackBtnRunnable implements Runnable {

    final HideBackBtnHandler handler;

    HideBackBtnRunnable(HideBackBtnHandler HideBackBtnHandler) {
        handler = HideBackBtnHandler;
    }

    @Override
    public final void run() {
        if (handler.activity instanceof SharpGirlsActivity) {
            ((SharpGirlsActivity) handler.activity).hideBackBtn();
        } else if (handler.activity instanceof MainActivity) {
            SharpGirlsFirstFragment fragment = (SharpGirlsFirstFragment) ((MainActivity) handler.activity).getSupportFragmentManager()
                    .findFragmentByTag("TAB_FIRST_SHARP_GIRLS_FRAMENT");
            // The tagged fragment may not be added yet, and then nothing happens.
            if (fragment != null) {
                fragment.hideBackBtn();
            }
        }
    }

}
