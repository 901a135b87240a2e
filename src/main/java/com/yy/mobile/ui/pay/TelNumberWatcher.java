/*
 * Text watcher for the phone-number screen that copies each edit into the activity's number field
 * and enables the title's right button only while the number is valid.
 */
package com.yy.mobile.ui.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.util.StringUtils;

final class TelNumberWatcher implements TextWatcher {
	final YYPayTelNumActivity activity;

	TelNumberWatcher(YYPayTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
	        int count) {
		activity.mTelNumber = activity.mTelInput.getText().toString();
		String telNumber = activity.mTelNumber;
		// mobile numbers: 11 characters, starting with "1"
		boolean validNumber = telNumber != null && telNumber.length() == 11
		        && telNumber.startsWith("1") && StringUtils.isNumeric(telNumber);
		// For example, "13800000000" enables the button, while ten digits or a leading "2"
		// disables it.
		if (validNumber) {
			activity.mTitleRightBtn.setEnabled(true);
		} else {
			activity.mTitleRightBtn.setEnabled(false);
		}
	}
}
