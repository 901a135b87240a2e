/*
 * Holds the avatar, nickname and signature views of one friend row, so FriendGroupAdapter can
 * reuse a recycled child view without looking them up again.
 */
package com.yy.mobile.ui.im;

import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

final class FriendChildViewHolder {
	CircleImageView avatar;
	final FriendGroupAdapter adapter;
	TextView nickView;

	TextView signView;

	private FriendChildViewHolder(FriendGroupAdapter adp) {
		super();
		adapter = adp;
	}

	FriendChildViewHolder(FriendGroupAdapter adp, byte marker) {
		this(adp);
	}
}
