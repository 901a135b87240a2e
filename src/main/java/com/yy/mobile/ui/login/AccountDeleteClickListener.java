/*
 * Click handler for one row's delete button: it passes that row's position to the popup's callback
 * as a delete request.
 */
package com.yy.mobile.ui.login;

import android.view.View;

final class AccountDeleteClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final int position;

	AccountDeleteClickListener(AccountListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.popup.callback.onAccountDelete(this.position);
	}

}
