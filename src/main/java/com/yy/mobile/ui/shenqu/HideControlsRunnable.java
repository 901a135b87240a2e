/*
 * Runnable that hides the fragment's video control bar with GONE, which also frees its layout
 * space.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class HideControlsRunnable implements Runnable {
	final VLCVideoFragment fragment;

	HideControlsRunnable(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void run() {
		fragment.videoCtrl.setVisibility(View.GONE);
	}
}
