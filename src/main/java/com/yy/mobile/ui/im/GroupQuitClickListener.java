/*
 * Click handler that only opens the activity's quit dialog through showQuitDialog; the group is
 * not left here.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class GroupQuitClickListener implements View.OnClickListener {
	final GroupDetailInfoActivity activity;
	GroupQuitClickListener(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.showQuitDialog();
	}
}
