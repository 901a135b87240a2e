/*
 * Confirm-dialog button wired to onNegative: it runs the callback if one exists, then dismisses
 * whichever dialog the manager holds at click time.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final ConfirmCallback callback;
    final DialogManager manager;

    NegativeClickListener(DialogManager manager, ConfirmCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (this.callback != null) {
            this.callback.onNegative();
        }
        this.manager.dialog.dismiss();
    }
}
