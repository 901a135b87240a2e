/*
 * Button handler that dismisses whatever dialog the DialogManager holds at click time, which may
 * not be the dialog it was built for.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DialogManager manager;

    DismissClickListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        this.manager.dialog.dismiss();
    }
}
