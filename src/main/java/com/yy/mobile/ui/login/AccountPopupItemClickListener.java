/*
 * Row-tap handler for the account popup: it reports the tapped position to the popup's callback,
 * then dismisses the popup.
 */
package com.yy.mobile.ui.login;

import android.view.View;
import android.widget.AdapterView;

final class AccountPopupItemClickListener implements AdapterView.OnItemClickListener {
	final AccountPopupWindow popup;

	AccountPopupItemClickListener(AccountPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only the position is passed, so the callback must map it to an account itself.
		this.popup.callback.onAccountSelected(position);
		this.popup.dismissPopup();
	}
}
