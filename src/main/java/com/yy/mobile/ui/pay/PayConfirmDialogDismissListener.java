/*
 * Dialog action callback that dismisses the confirm activity's current dialog when the action
 * fires. It leaves the recharge state as it is.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.ActionCallback;

/**
 * 关闭对话框
 */
 final class PayConfirmDialogDismissListener implements ActionCallback {
    final YYPayConfirmActivity activity;

    PayConfirmDialogDismissListener(YYPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.mDialog.dismissDialog();
    }
 }
