/*
 * Handles a failed follow request by logging the error and notifying user clients of
 * onRequestFollowUser with a false result.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class FollowUserErrorListener implements ErrorListener {
	FollowUserErrorListener(UserCoreImpl core, int position, long targetUid) {
		this.userCore = core;
		this.position = position;
		this.targetUid = targetUid;
	}
	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.c("Orange", "RequestError " + error);
		// The list position and target uid go back unchanged, so clients can update the row that
		// started this request.
		userCore.notifyClients(IUserClient.class,
				"onRequestFollowUser", false, position, targetUid);
	}
	final int position;
	final UserCoreImpl userCore;
	final long targetUid;
}
