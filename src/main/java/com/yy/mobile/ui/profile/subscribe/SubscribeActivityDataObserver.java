/*
 * Data observer that SubscribeActivity registers only for the owner's list. After each adapter
 * change it shows at most one of the delete and done buttons: an empty list hides both, edit mode
 * shows done, and otherwise delete is shown. The buttons therefore follow the data as rows are
 * added or removed.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.database.DataSetObserver;
import android.view.View;

final class SubscribeActivityDataObserver extends DataSetObserver {
    final SubscribeActivity activity;

    SubscribeActivityDataObserver(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (activity.mAdapter.getCount() == 0) {
            activity.mDeleteBtn.setVisibility(View.GONE);
            activity.mDoneBtn.setVisibility(View.GONE);
        } else if (activity.mAdapter.isEditMode()) {
            activity.mDeleteBtn.setVisibility(View.GONE);
            activity.mDoneBtn.setVisibility(View.VISIBLE);
        } else {
            activity.mDeleteBtn.setVisibility(View.VISIBLE);
            activity.mDoneBtn.setVisibility(View.GONE);
        }
    }
}
