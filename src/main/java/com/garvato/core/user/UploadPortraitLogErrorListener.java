/*
 * Error listener for a portrait upload that only logs the failure. Unlike
 * UploadPortraitErrorListener, it notifies no clients and never reads userCore.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class UploadPortraitLogErrorListener implements ErrorListener {
	UploadPortraitLogErrorListener(UserCoreImpl userCoreImpl) {
		this.userCore = userCoreImpl;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.c(this, "on uploadPortrait error =" + error);

	}

	final UserCoreImpl userCore;
}
