/*
 * Confirm-dialog callback tied to a VLCVideoFragment; both onPositive and onNegative are empty, so
 * neither button triggers any fragment action.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class PanelStateListener implements ConfirmCallback {
	final VLCVideoFragment fragment;

	PanelStateListener(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void onPositive() {
	}

	@Override
	public final void onNegative() {
	}

}
