/*
 * When its item is chosen, shows an OK/cancel dialog through the activity's shared mDialog, set
 * cancelable including by outside touch, and sends the answer to UnsubscribeConfirmListener.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class UnsubscribeDialogCallback implements ItemClickCallback {
    final AnchorInfoActivity activity;

    UnsubscribeDialogCallback(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        this.activity.mDialog.setCancelable(true);
        this.activity.mDialog.setCanceledOnTouchOutside(true);
        this.activity.mDialog.showOkCancelDialog(this.activity.getString(2131034630), true, new UnsubscribeConfirmListener(this));
    }
}
