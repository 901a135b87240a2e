/*
 * Runs on the UI thread after the tip times out: it dismisses the controller's dialog if one
 * exists, then shows a long toast built from a string resource id.
 */
package com.yy.mobile.ui.widget.dialog;

import android.widget.Toast;

import com.yy.mobile.util.NetworkUtils2;

final class ShowToastRunnable implements Runnable {
    final ShowTipRunnable owner;

    ShowToastRunnable(ShowTipRunnable showTipRunnable) {
        this.owner = showTipRunnable;
    }

    @Override
    public final void run() {
        if (owner.owner.tipView != null) {
            owner.owner.tipView.dismissSafely();
        }
        NetworkUtils2.isNetworkAvailable(owner.owner.activity);
        Toast.makeText(owner.owner.activity,
                2131034686, Toast.LENGTH_LONG)
                .show();
    }
}
