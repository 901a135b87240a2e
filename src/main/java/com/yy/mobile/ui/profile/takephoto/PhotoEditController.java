/*
 * Contract for an editing screen: build its view, accept a picked photo, and cancel.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

public interface PhotoEditController {
	public View createView();

	public void onPhotoResult(String bmpPath, int requestCode);

	public void cancel();
}
