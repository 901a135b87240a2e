/*
 * Click handler that only calls FriendDetailInfoActivity.showDeleteDialog; nothing is deleted in
 * this class.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class FriendDetailDeleteListener implements View.OnClickListener {
	final FriendDetailInfoActivity activity;
	FriendDetailDeleteListener(FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDeleteDialog();
	}


}
