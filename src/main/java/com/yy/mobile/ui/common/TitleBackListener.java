/*
 * Closes the web activity when the title bar's back button is tapped.
 */
package com.yy.mobile.ui.common;

import android.view.View;

final class TitleBackListener implements View.OnClickListener {
	final JsSupportWebAcitivity activity;

	TitleBackListener(JsSupportWebAcitivity activity2) {
		super();
		activity = activity2;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}

}
