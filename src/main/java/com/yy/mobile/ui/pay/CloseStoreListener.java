/*
 * Click handler that finishes the store view's hosting activity, and does nothing when the view
 * has no activity.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class CloseStoreListener implements View.OnClickListener {
	final YYPayStoreView storeView;

	CloseStoreListener(YYPayStoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v) {
		if (storeView.activity != null) {
			storeView.activity.finish();
		}
	}
}
