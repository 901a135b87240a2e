/*
 * Cancel button of the password dialog: it runs onCancel if a callback was given, then closes
 * through dismissSafely, which skips the dismissal while the activity is finishing or destroyed.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class InputCancelListener implements View.OnClickListener {
    final InputCallback callback;
    final DialogManager manager;

    InputCancelListener(DialogManager manager, InputCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onCancel();
        }
        this.manager.dismissSafely();
    }
}
