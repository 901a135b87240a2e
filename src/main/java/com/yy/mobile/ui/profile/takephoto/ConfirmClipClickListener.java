/*
 * Confirm button handler for cropping. It saves the cropped bitmap to a timestamped temp JPEG,
 * deletes the copied source image, and returns the JPEG's path under PORTRAIT_CLIP with RESULT_OK.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.utils.TimeUtils;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;

final class ConfirmClipClickListener implements View.OnClickListener {
	final CropEditController controller;
	
	ConfirmClipClickListener(CropEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			Bitmap interestedPortion = controller.cropView.getCroppedImage();
			if (interestedPortion != null) {
				File file = BitmapUtils.getTempFile("photo_clip_temp" + TimeUtils.getTimestamp() + ".jpg");
				BitmapUtils.saveBitmap(interestedPortion, file.getPath());
				// The source copy is deleted only after the crop has been written to its own file.
				controller.deleteTempImage();
				Intent intent = new Intent();
				intent.putExtra(PictureTakerActivity.PORTRAIT_CLIP, file.getPath());
				controller.activity.setResult(Activity.RESULT_OK, intent);
			} else {
				// A null crop, like any exception below, sets result code 2 instead of a path.
				controller.activity.setResult(2);
			}

		} catch (Exception e) {
			Logger.error(this, e);
			controller.activity.setResult(2);
		}
		// Finishes on every path, so the result set above is what the caller receives.
		controller.activity.finish();

	}

}
