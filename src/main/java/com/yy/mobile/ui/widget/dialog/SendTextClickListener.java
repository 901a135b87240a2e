/*
 * Send-with-text button: it hands the current dialog and the comment EditText itself, not its
 * text, to onSendWithText. The callback reads the field, and the dialog stays open.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;
import android.widget.EditText;

final class SendTextClickListener implements View.OnClickListener {
    final SendCallback callback;
    final EditText inputField;
    final DialogManager manager;

    SendTextClickListener(DialogManager manager, SendCallback callback, EditText inputField) {
        this.manager = manager;
        this.callback = callback;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onSendWithText(this.manager.dialog, this.inputField);
    }
}
