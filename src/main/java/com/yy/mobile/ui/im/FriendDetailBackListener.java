/*
 * Back-button handler that finishes FriendDetailInfoActivity, and returns without doing anything
 * if it was built with a null activity.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class FriendDetailBackListener implements View.OnClickListener {
	final FriendDetailInfoActivity activity;
	FriendDetailBackListener(FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(activity == null) {
			return;
		}
		activity.finish();
	}

}
