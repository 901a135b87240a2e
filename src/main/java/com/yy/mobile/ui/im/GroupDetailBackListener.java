/*
 * Back-button handler that finishes GroupDetailInfoActivity, and returns without doing anything
 * when no activity was given.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class GroupDetailBackListener implements View.OnClickListener {
	final GroupDetailInfoActivity activity;
	GroupDetailBackListener(GroupDetailInfoActivity activity) {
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
