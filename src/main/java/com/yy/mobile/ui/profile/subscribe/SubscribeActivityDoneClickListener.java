/*
 * Click handler for the done button: it leaves edit mode, redraws the rows through
 * notifyDataSetChanged, and switches the title bar back to showing delete instead of done.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

final class SubscribeActivityDoneClickListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeActivityDoneClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mAdapter.setEditMode(false);
        activity.mAdapter.notifyDataSetChanged();
        activity.mDeleteBtn.setVisibility(View.VISIBLE);
        activity.mDoneBtn.setVisibility(View.GONE);
    }
}
