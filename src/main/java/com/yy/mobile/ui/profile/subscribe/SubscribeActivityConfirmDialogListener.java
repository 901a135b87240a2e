/*
 * Callback for the unsubscribe confirmation dialog, carrying the uid of the row that was acted on.
 * The unsubscribe request is sent from onNegative, and only when checkNetToast returns true;
 * onPositive does nothing.
 */
package com.yy.mobile.ui.profile.subscribe;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class SubscribeActivityConfirmDialogListener implements ConfirmCallback {
    final SubscribeActivityUnsubscribeListener listener;
    final long uid;

    SubscribeActivityConfirmDialogListener(SubscribeActivityUnsubscribeListener listener, long uid) {
        this.listener = listener;
        this.uid = uid;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        if (listener.activity.checkNetToast() && listener.activity.checkNetToast()) listener.activity.unSubscribe(uid);
    }
}
