/*
 * Passes the field's new text length to EasyClearEditText after every edit, e.g. 0 once the field
 * is emptied; the other two callbacks do nothing.
 */
package com.yy.mobile.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearTextWatcher implements TextWatcher {
	final EasyClearEditText editText;

	ClearTextWatcher(EasyClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public final void afterTextChanged(Editable s) {
		this.editText.updateClearIcon(s.length());
	}
}
