/*
 * Joins the sub-channel that the adapter holds at the tapped group and child position.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.garvato.core.channel.ChannelInfo;

final class ChildClickListener implements OnChildClickListener {
	
	final SubChannelListActivity activity;
	ChildClickListener(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final boolean onChildClick(ExpandableListView parent,
			View v, int groupPosition, int childPosition, long id) {
		ChannelInfo info = activity.mAdapter.getSubChannel(groupPosition, childPosition);
		activity.joinChannel(info);
		// Returning true reports the click as handled by this listener.
		return true;
	}
	
}
