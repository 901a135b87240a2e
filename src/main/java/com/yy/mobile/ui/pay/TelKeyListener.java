package com.yy.mobile.ui.pay;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets the phone number field take digits only, on the phone keypad.
 */
final class TelKeyListener extends NumberKeyListener {
	final YYPayTelNumActivity activity;

	TelKeyListener(YYPayTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}

	@Override
	protected final char[] getAcceptedChars() {
		// Only the ten digits are accepted; '+', '-', '*', '#' and spaces are rejected even on the
		// phone keypad.
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	}
}
