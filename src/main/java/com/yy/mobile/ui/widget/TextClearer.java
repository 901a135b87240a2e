/*
 * Strategy for emptying an EasyClearEditText; EditTextClearer implements it.
 */
package com.yy.mobile.ui.widget;

public interface TextClearer {

	public abstract void clear(EasyClearEditText editText);
}
