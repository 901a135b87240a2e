/*
 * Confirm button: passes acceptance and the current checkbox state to the bound action, then
 * dismisses the dialog.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {

    final GiftConfirmDialog dialogHelper;

    DialogConfirmListener(GiftConfirmDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        dialogHelper.giftInfo.applyConfirm(true, dialogHelper.checked);
        dialogHelper.dialog.dismiss();
    }
}
