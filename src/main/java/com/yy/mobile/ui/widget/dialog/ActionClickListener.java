/*
 * Runs the optional ActionCallback, then cancels the dialog the DialogManager holds at click time;
 * with a null callback the click only cancels. It calls cancel() rather than dismiss(), so a
 * cancel listener on that dialog also fires.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final ActionCallback callback;
    final DialogManager manager;

    ActionClickListener(DialogManager manager, ActionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onAction();
        }
        this.manager.dialog.cancel();
    }
}
