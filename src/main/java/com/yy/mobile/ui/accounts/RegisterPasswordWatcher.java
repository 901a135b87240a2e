/*
 * After each edit of the register password field, has the fragment update its tips for the new
 * text and then recompute whether the done button is enabled; the other two hooks are empty.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听器
 */
final class RegisterPasswordWatcher implements TextWatcher {
    final RegisterSettingPasswordFragment fragment;

    RegisterPasswordWatcher(RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        fragment.checkTextAndUpdateTips(editable);
        fragment.updateBtnDoneState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }
}
