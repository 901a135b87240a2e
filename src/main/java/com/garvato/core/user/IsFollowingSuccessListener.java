/*
 * Reads whether targetUid is followed from a response body and reports it to user clients with no
 * error attached.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class IsFollowingSuccessListener implements ResponseListener {
	IsFollowingSuccessListener(UserCoreImpl core, long targetUid) {
		this.userCore = core;
		this.targetUid = targetUid;
	}
	@Override
	public final void onResponse(Object response) {
		String responseStr = (String) response;
		Logger2.c("Orange", "requestIsFollowing response + " + responseStr);
		boolean isFollowing = false;
		// Only the exact text "followed":1 counts as following. Any other text, including a space
		// after the colon, reports false.
		if (responseStr.contains("\"followed\":1")) {
			isFollowing = true;
		} else {
			isFollowing = false;
		}
		userCore.notifyClients(IUserClient.class,
				"onRequestIsFollowingUser", targetUid, isFollowing, false, null);
	}
	final UserCoreImpl userCore;
	final long targetUid;
}
