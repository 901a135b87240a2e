/*
 * Click handler that finishes MyChatActivity, closing the screen it belongs to.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class MyChatCloseListener implements View.OnClickListener {

	final MyChatActivity activity;
	MyChatCloseListener(MyChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
