/*
 * Global layout callback that asks the crop view to adjust its layout after every layout pass of
 * the crop screen.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CropEditController controller;

	LayoutReadyListener(CropEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onGlobalLayout() {
		controller.cropView.adjustLayout();
	}
	
}
