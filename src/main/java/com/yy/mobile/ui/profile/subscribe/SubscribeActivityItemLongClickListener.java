/*
 * Long-press handler installed only for the owner's list: it flips the adapter between normal and
 * edit mode and redraws the rows. Returning true consumes the press.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;
import android.widget.AdapterView;

final class SubscribeActivityItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SubscribeActivity activity;

    SubscribeActivityItemLongClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mAdapter.setEditMode(!activity.mAdapter.isEditMode());
        activity.mAdapter.notifyDataSetChanged();
        return true;
    }
}
