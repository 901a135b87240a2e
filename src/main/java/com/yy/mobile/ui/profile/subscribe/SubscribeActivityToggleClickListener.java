/*
 * Click handler for the title bar arrow: it toggles the sub fragment that SubManager holds for
 * this activity, which initTitleBar creates before attaching this listener.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SubscribeActivityToggleClickListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeActivityToggleClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}
