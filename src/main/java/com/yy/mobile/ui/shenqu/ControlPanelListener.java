/*
 * Dialog callback bound to a VLCVideoFragment whose onAction is empty, so triggering it has no
 * effect.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.SimpleCallback;

final class ControlPanelListener implements SimpleCallback {
	final VLCVideoFragment fragment;

	ControlPanelListener(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void onAction() {
	}

}
