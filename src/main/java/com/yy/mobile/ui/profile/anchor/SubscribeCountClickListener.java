/*
 * Opens the subscription screen for the shown anchor when the follow-count label is tapped.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.NetworkUtils2;

final class SubscribeCountClickListener implements View.OnClickListener {

    final AnchorInfoActivity activity;

    SubscribeCountClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When offline, only the activity's network toast is shown, and no navigation happens.
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            activity.checkNetToast();
            return;
        }
        Navigator.toSubscribe(v.getContext(), this.activity.anchorId);
    }
}
