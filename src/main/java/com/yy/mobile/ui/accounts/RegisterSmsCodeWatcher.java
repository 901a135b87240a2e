/*
 * Gates the register next-step button after each edit. When isCorrect() fails, the button is
 * disabled and the warning is cleared with null. When it holds, empty text or text starting with
 * '1' enables the button, and any other first character disables it and shows a warning.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterSmsCodeWatcher implements TextWatcher {
    final RegisterReqSMSCodeFragment fragment;

    RegisterSmsCodeWatcher(RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (fragment.isCorrect()) {
            if (editable.length() <= 0 || editable.charAt(0) == '1') {
                fragment.btnNext.setEnabled(true);
            } else {
                fragment.btnNext.setEnabled(false);
                fragment.updateWarningText(fragment.getString(2131034278));
            }
        } else {
            fragment.btnNext.setEnabled(false);
            fragment.updateWarningText(null);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }
}
