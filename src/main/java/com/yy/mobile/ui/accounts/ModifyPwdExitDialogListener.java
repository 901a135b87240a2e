/*
 * Confirm button of the exit dialog on the set-new-password screen: it dismisses the dialog first
 * and then finishes the hosting activity, so the whole screen closes, not just the dialog.
 */
package com.yy.mobile.ui.accounts;

import android.content.DialogInterface;

/**
 * 退出对话框：确认监听器
 */
final class ModifyPwdExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    ModifyPwdExitDialogListener(ModifyPwdSetNewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
