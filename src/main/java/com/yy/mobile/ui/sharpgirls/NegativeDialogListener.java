/*
 * Cancel button handler for the dialog built in JsBridgeCallback.onClose. It only dismisses the
 * dialog and leaves the page as it is.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.DialogInterface;

final class NegativeDialogListener implements DialogInterface.OnClickListener {
    final JsBridgeCallback owner;

    NegativeDialogListener(final JsBridgeCallback owner){
        this.owner = owner;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
