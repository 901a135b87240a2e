/*
 * Closes the input-text activity on any click, without setting a result first.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final InputTextActivity activity;

	FinishClickListener(InputTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
