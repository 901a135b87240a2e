/*
 * Forwards add-friend notifications unchanged to SystemMessageActivity.onAcceptRequest, so the
 * activity can mark the sender's request as passed.
 */
package com.yy.mobile.ui.im;

import com.garvato.core.im.AbstractImFriendClient;
import com.garvato.core.im.ImFriendInfo;

class SystemMessageFriendClient extends AbstractImFriendClient {
	final SystemMessageActivity activity;

	SystemMessageFriendClient(final SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddFriendNotify(long fid, int errorCode, ImFriendInfo imFriendInfo) {
		activity.onAcceptRequest(fid, errorCode, imFriendInfo);
	}
}
