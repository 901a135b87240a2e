/*
 * Click handler that finishes the payment-method activity it holds, whichever view was clicked.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class CloseWayActivityListener implements View.OnClickListener {
	final YYPayWayActivity activity;

	CloseWayActivityListener(YYPayWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
