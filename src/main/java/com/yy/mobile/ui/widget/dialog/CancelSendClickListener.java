/*
 * Cancel button of the picture send dialog: it calls onCancel, then dismisses the manager's
 * current dialog. The callback isn't null-checked, so showPictureSendDialog needs a non-null
 * SendCallback.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class CancelSendClickListener implements View.OnClickListener {
    final SendCallback callback;
    final DialogManager manager;

    CancelSendClickListener(DialogManager manager, SendCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onCancel();
        this.manager.dialog.dismiss();
    }
}
