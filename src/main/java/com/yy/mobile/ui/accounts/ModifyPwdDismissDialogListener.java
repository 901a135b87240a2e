/*
 * Cancel button of the exit dialog: it only dismisses the dialog and leaves the activity open,
 * whereas ModifyPwdExitDialogListener also finishes it.
 */
package com.yy.mobile.ui.accounts;

import android.content.DialogInterface;

/**
 * 退出对话框：取消监听器
 */
final class ModifyPwdDismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdDismissDialogListener(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
