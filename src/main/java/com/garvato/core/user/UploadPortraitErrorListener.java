/*
 * Reports a failed portrait upload to user clients via onUploadPortrait, passing the request tag,
 * no URL map and the request error.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class UploadPortraitErrorListener implements ErrorListener {
	UploadPortraitErrorListener(UserCoreImpl userCoreImpl, String requestTag) {
		this.userCore = userCoreImpl;
		// The tag lets clients match this failure to the upload they started.
		this.requestTag = requestTag;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.c(this, "on uploadPortrait error =" + error);
		userCore.notifyClients(IUserClient.class, "onUploadPortrait",
				requestTag, null, error);
	}

	final UserCoreImpl userCore;
	final String requestTag;
}
