/*
 * Submit button of the password dialog: when a callback exists it passes the field's text, as
 * typed and without trimming, to onSubmit. It then closes through dismissSafely. The text is read
 * at click time, so an empty field gives an empty string.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;
import android.widget.EditText;

final class InputSubmitListener implements View.OnClickListener {
    final InputCallback callback;
    final EditText inputField;
    final DialogManager manager;

    InputSubmitListener(DialogManager manager, InputCallback callback, EditText inputField) {
        this.manager = manager;
        this.callback = callback;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onSubmit(this.inputField.getText().toString());
        }
        this.manager.dismissSafely();
    }
}
