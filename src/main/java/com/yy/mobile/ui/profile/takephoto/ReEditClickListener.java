/*
 * Reset button handler for cropping. It starts a new pick from the same source and deletes the
 * current temp copy; the next result loads through onPhotoResult.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class ReEditClickListener implements View.OnClickListener {
	final CropEditController controller;
	
	ReEditClickListener(CropEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.activity.launchPhotoSource();
		controller.deleteTempImage();
	}

}
