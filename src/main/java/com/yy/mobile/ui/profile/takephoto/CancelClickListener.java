/*
 * Cancel button handler for file editing. The controller deletes its temp files and sets a
 * canceled result before the activity finishes.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final FileEditController controller;
	
	CancelClickListener(FileEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.cancel();
		controller.activity.finish();
	}

}
