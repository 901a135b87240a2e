/*
 * Enters the anchor's live channel on tap, but only once anchor info has loaded and its isLiving
 * flag equals 1.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class LiveEnterClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    LiveEnterClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.anchorInfo != null && this.activity.anchorInfo.isLiving == 1) {
            // With no network, only the activity's network toast is shown; otherwise the channel
            // opens by its top and sub ids.
            if (!this.activity.isNetworkAvailable()) {
                this.activity.checkNetToast();
            } else {
                Navigator.toChannel(view.getContext(), this.activity.anchorInfo.topId, this.activity.anchorInfo.subId, "12004");
            }
        }
    }
}
