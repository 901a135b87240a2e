/*
 * Send-picture button: it passes the manager's current dialog to onSend and leaves it open. The
 * callback is required and isn't null-checked.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class SendPictureClickListener implements View.OnClickListener {
    final SendCallback callback;
    final DialogManager manager;

    SendPictureClickListener(DialogManager manager, SendCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onSend(this.manager.dialog);
    }
}
