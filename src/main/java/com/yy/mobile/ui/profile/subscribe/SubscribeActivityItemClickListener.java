/*
 * Row click handler for SubscribeActivity: it opens the anchor info screen for the clicked
 * subscription's uid, but only when the adapter is not in edit mode.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.subscribe.SubscribeInfo;

final class SubscribeActivityItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeActivity activity;

    SubscribeActivityItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is resolved through the parent's adapter, matching the index the list
        // reported. The instanceof check skips any entry that is not a SubscribeInfo, including
        // null.
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && (obj instanceof SubscribeInfo)) {
            SubscribeInfo info = (SubscribeInfo) obj;
            if (!activity.mAdapter.isEditMode()) Navigator.toAnchorInfo(activity, info.uid);
        }
    }
}
