/*
 * Turns the raw text of a follow-request response into a success flag. It then reports that flag
 * to user clients with the list position and target uid.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class FollowUserSuccessListener implements ResponseListener {

	FollowUserSuccessListener(UserCoreImpl core, int position, long targetUid) {
		this.userCore = core;
		this.position = position;
		this.targetUid = targetUid;
	}
	@Override
	public final void onResponse(Object response) {
		String responseStr = (String) response;
		Logger2.c("Orange", "onResponse " + responseStr);
		boolean success = true;
		// This is a substring test on the raw text, not a JSON parse. The exact text "code":1 must
		// appear, so "code": 1 with a space yields false.
		if (responseStr.contains("\"code\":1")) {
			success = true;
		} else {
			success = false;
		}
		userCore.notifyClients(IUserClient.class,
				"onRequestFollowUser", success, position, targetUid);
	}
	final int position;
	final UserCoreImpl userCore;
	final long targetUid;
}
