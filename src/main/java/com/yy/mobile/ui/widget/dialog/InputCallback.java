/*
 * Results of DialogManager's password dialog: the entered text on submit, or a cancellation.
 */
package com.yy.mobile.ui.widget.dialog;

public interface InputCallback {
    void onCancel();

    void onSubmit(String text);
}
