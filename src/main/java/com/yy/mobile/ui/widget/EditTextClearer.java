/*
 * Clears a field by setting empty text, which also fires the field's text watchers.
 */
package com.yy.mobile.ui.widget;

final class EditTextClearer implements TextClearer {

	@Override
	public final void clear(EasyClearEditText editText) {
		editText.setText("");
	}
}
