package com.yy.mobile.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Listen account input field. Change in this field will clear password field
 * eventually.
 */
final class ClearPasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    ClearPasswordWatcher(LoginFragment f) {
        fragment = f;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every change, so the password and any masked value never outlive a changed
        // account name.
        fragment.contentView.passwordInput.setText("");
    }
}
