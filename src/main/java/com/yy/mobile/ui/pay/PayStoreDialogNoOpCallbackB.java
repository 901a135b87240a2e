/*
 * Second dialog action callback for the store activity, also empty; its action leaves all state
 * unchanged.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.ActionCallback;

final class PayStoreDialogNoOpCallbackB implements ActionCallback {
	final YYPayStoreActivity activity;

	PayStoreDialogNoOpCallbackB(YYPayStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		// do nothing
	}
}
