/*
 * Runnable that dismisses the activity's dialog and shows a toast from a string resource, but only
 * if the dialog is still showing when the task runs.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.utils.ToastUtils;

final class GroupDetailDismissTask implements Runnable {
	final GroupDetailInfoActivity activity;
	GroupDetailDismissTask(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A dialog already closed elsewhere produces no toast.
		if(activity.mDialog.isShowing()) {
			activity.mDialog.dismissSafely();
			ToastUtils.showRes(activity.getContext(), 2131034686);
		}
	}

}
