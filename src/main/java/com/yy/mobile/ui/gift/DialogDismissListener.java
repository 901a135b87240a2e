/*
 * Cancel listener of GiftConfirmDialog that does nothing, so cancelling closes the dialog without
 * calling applyConfirm.
 */
package com.yy.mobile.ui.gift;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnCancelListener {

    final GiftConfirmDialog helper;

    DialogDismissListener(GiftConfirmDialog helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // no op
    }
}
