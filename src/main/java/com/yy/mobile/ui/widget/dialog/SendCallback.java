/*
 * Outcomes of the picture send dialog. The send methods receive the dialog, which the send buttons
 * don't dismiss themselves.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.widget.EditText;

public interface SendCallback {
    void onCancel();

    void onSend(Dialog dialog);

    void onSendWithText(Dialog dialog, EditText editText);
}
