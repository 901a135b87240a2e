/*
 * Dialog item callback that, once its item is chosen, has GroupDetailInfoActivity leave the group
 * through quitGroup.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class GroupQuitAction implements ItemClickCallback {
	final GroupDetailInfoActivity activity;
	GroupQuitAction(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick() {
		activity.quitGroup();
	}
}
