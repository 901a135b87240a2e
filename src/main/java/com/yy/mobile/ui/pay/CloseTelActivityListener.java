/*
 * Click handler that finishes the phone-number activity it was built with, whichever view was
 * clicked.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class CloseTelActivityListener implements View.OnClickListener {
	final YYPayTelNumActivity activity;

	CloseTelActivityListener(YYPayTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
