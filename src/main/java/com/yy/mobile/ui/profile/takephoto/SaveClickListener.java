/*
 * Save button handler for file editing. It deletes queued temp files, then returns resultPath
 * under PORTRAIT_CLIP with RESULT_OK and finishes. With no result path yet, the temp files are
 * still deleted but the screen stays open.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class SaveClickListener implements View.OnClickListener {
	final FileEditController controller;
	
	SaveClickListener(FileEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.deleteTempFiles();
		if (!TextUtils.isEmpty(controller.resultPath)) {
			Intent intent = new Intent();
			intent.putExtra(PictureTakerActivity.PORTRAIT_CLIP, controller.resultPath);
			controller.activity.setResult(Activity.RESULT_OK, intent);
			controller.activity.finish();
		}
	}

}
