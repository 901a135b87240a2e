package com.garvato.core.user;

import com.garvato.core.CoreError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

/**
 * On error, clients hear "not following" together with the request error, so they can tell it
 * apart from a real negative answer.
 */
final class IsFollowingErrorListener implements ErrorListener {
	IsFollowingErrorListener(UserCoreImpl core, long targetUid) {
		this.userCore = core;
		this.targetUid = targetUid;
	}
	@Override
	public final void onErrorResponse(RequestError error) {
		userCore.notifyClients(IUserClient.class,
				"onRequestIsFollowingUser", targetUid, false, false,
				new CoreError(CoreError.Domain.User, error.getMessage(), error));
	}
	final UserCoreImpl userCore;
	final long targetUid;
}
