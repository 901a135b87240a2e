/*
 * Dialog item callback that asks the owning FriendDetailInfoActivity to delete the friend once its
 * item is chosen.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class FriendDeleteAction implements ItemClickCallback {
	final FriendDetailInfoActivity activity;
	FriendDeleteAction(FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick() {
		activity.deleteFriend();
	}

}
