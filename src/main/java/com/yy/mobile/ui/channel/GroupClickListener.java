/*
 * Joins the channel the adapter holds at the tapped group position.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.garvato.core.channel.ChannelInfo;

final class GroupClickListener implements OnGroupClickListener {
	
	final SubChannelListActivity activity;
	GroupClickListener(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		ChannelInfo info = activity.mAdapter.getChannel(groupPosition);
		activity.joinChannel(info);
		// Returning true marks the click handled, so ExpandableListView does not expand or
		// collapse the group itself.
		return true;
	}
	
}
