/*
 * OK button handler for the dialog built in JsBridgeCallback.onClose: it opens the login screen
 * and then dismisses the dialog.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.utils.Navigator;

final class PositiveDialogListener implements DialogInterface.OnClickListener {
    final JsBridgeCallback owner;

    PositiveDialogListener(final JsBridgeCallback owner){
        this.owner = owner;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        FragmentActivity activity = owner.fragment.getActivity();
        // getActivity is null once the fragment is detached; navigation is then skipped, but the
        // dismiss below still runs.
        if (activity != null) {
            Navigator.toLogin((Context) activity);
        }
        dialog.dismiss();
    }
}
