/*
 * Runnable that hands a saved result path to the activity, using the activity's method field as
 * read when it runs.
 */
package com.yy.mobile.ui.profile.takephoto;

final class DeliverResultTask implements Runnable {
	final PictureTakerActivity activity;
	final String path;
	
	DeliverResultTask(PictureTakerActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		activity.deliverResult(path, activity.method);
	}

}
