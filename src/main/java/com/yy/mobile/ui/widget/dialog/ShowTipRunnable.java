/*
 * Timeout action posted by TimedTipController: while the activity is still set, it moves to the UI
 * thread to close the tip and show a toast.
 */
package com.yy.mobile.ui.widget.dialog;

final class ShowTipRunnable implements Runnable {
    final TimedTipController owner;

    ShowTipRunnable(TimedTipController timedTipController) {
        this.owner = timedTipController;
    }

    @Override
    public final void run() {
        if (owner.activity != null) {
            owner.activity.runOnUiThread(new ShowToastRunnable(this));
        }
    }
}
