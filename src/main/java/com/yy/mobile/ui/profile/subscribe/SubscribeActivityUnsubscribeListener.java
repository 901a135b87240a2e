/*
 * Unsubscribe listener handed to the adapter; it asks the user to confirm before any request is
 * sent.
 */
package com.yy.mobile.ui.profile.subscribe;

import com.duowan.mobile.R;

final class SubscribeActivityUnsubscribeListener implements OnUnsubscribeListener {
    final SubscribeActivity activity;

    SubscribeActivityUnsubscribeListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnsubscribe(final long uid) {
        // The dialog manager is fetched once and then kept on the activity for later calls.
        if (activity.mDialog == null) activity.mDialog = activity.getDialogManager();
        // The uid is passed to the confirm callback, which sends the unsubscribe request itself.
        activity.mDialog.showConfirmDialog(activity.getString(R.string.unsubscribe_tips), false,
            new SubscribeActivityConfirmDialogListener(this, uid));
    }
}
