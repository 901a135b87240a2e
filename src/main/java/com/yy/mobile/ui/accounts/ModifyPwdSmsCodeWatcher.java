/*
 * Enables the next-step button of the SMS-code screen only while the code field holds at least six
 * characters, checked again after every edit. For example, a fifth digit leaves it disabled, the
 * sixth enables it, and deleting one disables it again.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.util.log.Logger2;

/**
 * 输入监听器
 */
final class ModifyPwdSmsCodeWatcher implements TextWatcher {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdSmsCodeWatcher(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Logger2.e(this, "input length is:", editable.length());
        Logger2.e(this, "input length is:", editable.length());
        // Only the length is checked here; the characters themselves are not validated.
        if (editable.length() < 6) {
            fragment.mNextStep.setEnabled(false);
            return;
        } else {
            fragment.mNextStep.setEnabled(true);
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }
}
