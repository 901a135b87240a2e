/*
 * Click handler for the title bar's left button; it finishes SubscribeActivity and closes the
 * subscription list.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

final class SubscribeActivityCloseListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeActivityCloseListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
