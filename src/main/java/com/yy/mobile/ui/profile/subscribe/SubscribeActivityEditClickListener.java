/*
 * Click handler for the delete button: it enters edit mode, redraws the rows so the adapter can
 * present them for editing, and switches the title bar to show done instead of delete.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

final class SubscribeActivityEditClickListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeActivityEditClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mAdapter.setEditMode(true);
        activity.mAdapter.notifyDataSetChanged();
        activity.mDeleteBtn.setVisibility(View.GONE);
        activity.mDoneBtn.setVisibility(View.VISIBLE);
    }
}
