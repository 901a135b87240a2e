/*
 * Cancel button of GiftConfirmDialog: reports a refusal with the checkbox flag forced to false,
 * then closes the dialog.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

    final GiftConfirmDialog dialogHelper;

    DialogCancelListener(GiftConfirmDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        dialogHelper.giftInfo.applyConfirm(false, false);
        dialogHelper.dialog.dismiss();
    }
}
