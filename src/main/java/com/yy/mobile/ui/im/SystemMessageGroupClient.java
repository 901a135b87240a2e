/*
 * Forwards accept-invitation notifications unchanged to SystemMessageActivity.onAcceptInvitation;
 * the activity registers it as an IImGroupClient and unregisters it in onDestroy.
 */
package com.yy.mobile.ui.im;

import com.garvato.core.CoreError;
import com.garvato.core.im.AbstractImGroupClient;

class SystemMessageGroupClient extends AbstractImGroupClient {
	final SystemMessageActivity activity;

	SystemMessageGroupClient(final SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAcceptInvitationNotify(long gid, long fromUid, long sender, boolean isAccepted, CoreError e) {
		activity.onAcceptInvitation(gid, fromUid, sender, isAccepted, e);
	}
	
}
