/*
 * Toggles one group of the channel list between expanded and collapsed when its arrow is tapped;
 * the group position is fixed when the listener is created during binding.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupToggleClickListener implements View.OnClickListener {
    final int groupPosition;
    final ChannelExpandableAdapter owner;

    GroupToggleClickListener(ChannelExpandableAdapter paramChannelExpandableAdapter, int paramInt) {
        this.owner = paramChannelExpandableAdapter;
        this.groupPosition = paramInt;
    }

    public final void onClick(View paramView) {
        ExpandableListView localExpandableListView = (ExpandableListView) this.owner.listViewRef.get();
        // The list view is reached through the adapter's weak reference, and once that view has
        // been collected the click does nothing.
        if (localExpandableListView != null)
            if (localExpandableListView.isGroupExpanded(this.groupPosition))
                localExpandableListView.collapseGroup(this.groupPosition);
            else
                localExpandableListView.expandGroup(this.groupPosition);
    }
}
