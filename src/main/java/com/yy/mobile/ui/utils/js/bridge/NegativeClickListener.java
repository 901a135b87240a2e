/*
 * Answers the caller with index 1 when the second alert button, built by ShowAlertHandler, is
 * clicked, then closes the dialog.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.content.DialogInterface;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    /**
     * A null callback throws inside the try; the error is logged and the dialog is still
     * dismissed.
     */
    final ResponseCallback callback;

    NegativeClickListener(ShowAlertHandler channel, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("index", 1);
            jo.put("error", null);
            callback.onResponse(jo);
         } catch (Exception e) {
             Logger2.error(this, e);
         }
        // Sits after the try so the dialog closes even when building or sending the reply fails.
        dialog.dismiss();
    }
}
