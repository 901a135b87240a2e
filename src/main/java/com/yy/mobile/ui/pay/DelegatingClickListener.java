package com.yy.mobile.ui.pay;

import android.view.View;

/**
 * <p>
 * Forwards click events to the store view's click listener, if one is set.
 */
final class DelegatingClickListener implements View.OnClickListener {
	final YYPayStoreView storeView;

	DelegatingClickListener(YYPayStoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v) {
		// If no listener is set the click is dropped and nothing fails.
		if (storeView.clickListener != null) {
			storeView.clickListener.onClick(v);
		}
	}
}
