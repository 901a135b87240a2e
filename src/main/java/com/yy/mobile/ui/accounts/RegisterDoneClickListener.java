/*
 * Done-button handler of the register set-password screen: it hides the soft keyboard, sends the
 * register request, and then refreshes whether the done button is enabled.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class RegisterDoneClickListener implements android.view.View.OnClickListener {
    final RegisterSettingPasswordFragment fragment;

    RegisterDoneClickListener(RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.reqDoRegister();
        fragment.updateBtnDoneState();
    }
}
