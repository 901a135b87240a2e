/*
 * Click handler that opens the payment-method activity from the store view's activity; when no
 * activity is set, the click is ignored.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.view.View;

final class OpenPayWayListener implements View.OnClickListener {
	final YYPayStoreView storeView;

	OpenPayWayListener(YYPayStoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v) {
		if (storeView.activity != null) {
			Intent payActivityIntent = new Intent(storeView.activity,
			        YYPayWayActivity.class);
			storeView.activity.startActivity(payActivityIntent);
		}
	}
}
