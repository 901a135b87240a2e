/*
 * Playback-error dialog callback: the positive choice closes the hosting activity, and the
 * negative one turns off hardware acceleration in the fragment's LibVLC and starts playback again.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class ErrorDialogListener implements ConfirmCallback {
	final VLCVideoFragment fragment;

	ErrorDialogListener(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void onPositive() {
		// Exit player
		fragment.getActivity().finish();
	}

	@Override
	public final void onNegative() {
		// retry with hardware acceleration turned off
		fragment.mLibvlc
				.setHardwareAcceleration(0);
		fragment.play();
	}
}
