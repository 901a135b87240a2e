/*
 * Callback for PlayerEventHandler's non-Wi-Fi confirm dialog. The negative choice plays and sets
 * openVideoTimes to 2, so the openVideoTimes == 1 check no longer prompts.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class NetworkDialogListener implements ConfirmCallback {
	final PlayerEventHandler handler;

	NetworkDialogListener(PlayerEventHandler t) {
		handler = t;
	}

	@Override
	public final void onPositive() {

	}

	@Override
	public final void onNegative() {
		handler.fragment.play();
		handler.fragment.openVideoTimes = 2;
	}
}
