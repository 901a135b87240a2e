/*
 * Click handler that accepts the pending add-friend request for the user shown in
 * FriendDetailInfoActivity, then shows a progress dialog and schedules the activity's timeout
 * task.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.im.IImFriendCore;

final class FriendDetailAcceptListener implements View.OnClickListener {
	final FriendDetailInfoActivity activity;
	FriendDetailAcceptListener(FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only the user id and the Accept operator carry data here; the name, message and extra
		// arguments are passed as null.
		CoreManager.getCore(IImFriendCore.class).handleAddMeReq(activity.mYyid, 1, null, null, null, IImFriendCore.AddMeReqOperator.Accept);

		activity.mDialog.showProgressDialog("处理中...");
		// TIMEOUT_DIALOG_TASK runs 10000 ms, or 10 seconds, after the request is sent.
		activity.handler.schedule(activity.TIMEOUT_DIALOG_TASK, 10000L);
	}

}
