package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

/**
 * On error, clients hear "not following", which they cannot tell apart from a real negative
 * answer.
 */
final class IsFollowingErrorListener implements ErrorListener {
	IsFollowingErrorListener(UserCoreImpl core, long targetUid) {
		this.userCore = core;
		this.targetUid = targetUid;
	}
	@Override
	public final void onErrorResponse(RequestError error) {
		userCore.notifyClients(IUserClient.class,
				"onRequestIsFollowingUser", targetUid, false, false, null);
	}
	final UserCoreImpl userCore;
	final long targetUid;
}
