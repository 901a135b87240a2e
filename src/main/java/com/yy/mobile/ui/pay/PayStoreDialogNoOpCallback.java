/*
 * Dialog action callback for the store activity whose action does nothing; the activity it holds
 * is never read.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.ActionCallback;

final class PayStoreDialogNoOpCallback implements ActionCallback {
	final YYPayStoreActivity activity;

	PayStoreDialogNoOpCallback(YYPayStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		// do nothing
	}
}
