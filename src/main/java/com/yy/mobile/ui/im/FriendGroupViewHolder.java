/*
 * Holds the arrow, name and count views of one group header row, stored in the view tag by
 * FriendGroupAdapter.getGroupView.
 */
package com.yy.mobile.ui.im;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendGroupViewHolder {
	ImageView arrowView;
	final FriendGroupAdapter adapter;
	TextView countView;

	TextView nameView;

	private FriendGroupViewHolder(FriendGroupAdapter adp) {
		super();
		adapter = adp;
	}

	FriendGroupViewHolder(FriendGroupAdapter adp, byte marker) {
		this(adp);
	}
}
