/*
 * Key handler for the store view that hides the soft keyboard when Enter is pressed.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>
 * Close keyboard when enter key is pressed
 */
final class HideKeyboardOnEnterListener implements View.OnKeyListener {
	final YYPayStoreView storeView;

	HideKeyboardOnEnterListener(YYPayStoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager imm = (InputMethodManager) storeView.activity
			        .getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(storeView.rootView.getWindowToken(),
			        InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the key event unconsumed, so the view still receives Enter after
		// the keyboard is hidden.
		return false;
	}
}
