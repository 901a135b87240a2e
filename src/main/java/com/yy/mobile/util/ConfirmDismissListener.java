/*
 * Click handler that first dismisses its dialog and then passes the stored context to
 * NetworkUtils2.openNetworkSettings; the clicked view is not used.
 */
package com.yy.mobile.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Context context;

    ConfirmDismissListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        NetworkUtils2.openNetworkSettings(context);
    }
}
