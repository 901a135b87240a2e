/*
 * Click handler that forwards to GroupDetailInfoActivity.acceptGroupRequest; the accept logic
 * itself lives in the activity.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class GroupAcceptClickListener implements View.OnClickListener {

	final GroupDetailInfoActivity activity;
	GroupAcceptClickListener(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.acceptGroupRequest();
	}

}
