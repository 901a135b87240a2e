/*
 * Closes the friend detail activity's dialog if it is still showing, then shows a timeout toast;
 * if the dialog was already dismissed, nothing happens.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.R;
import com.yy.mobile.ui.utils.ToastUtils;

final class DismissDialogTask implements Runnable {
	final FriendDetailInfoActivity activity;

	DismissDialogTask(final FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.mDialog.isShowing()) {
			activity.mDialog.dismissSafely();
			ToastUtils.showRes(activity.getContext(),
					R.string.timeout_tip);
		}
	}
}
