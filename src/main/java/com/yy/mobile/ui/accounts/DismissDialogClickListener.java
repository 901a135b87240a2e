/*
 * Dialog button handler that only closes the dialog it was clicked in; the button index and the
 * held fragment play no part.
 */
package com.yy.mobile.ui.accounts;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ModifyPwdReqSMSCodeFragment fragment;

    DismissDialogClickListener(ModifyPwdReqSMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
