/*
 * The two outcomes of DialogManager's confirm dialogs, called by NegativeClickListener and
 * PositiveClickListener.
 */
package com.yy.mobile.ui.widget.dialog;

public interface ConfirmCallback {
    void onNegative();

    void onPositive();
}
