/*
 * Rotate button handler that turns the crop view's image by 90 on each tap.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class RotateClickListener implements View.OnClickListener {
	final CropEditController controller;

	RotateClickListener(CropEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.cropView.rotate(90);
	}

}
