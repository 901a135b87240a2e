/*
 * Handles a back-button tap on the SMS-code verification screen by calling the hosting activity's
 * onBackPressed, so the activity's usual back handling applies.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

/**
 * 后退按钮点击监听器
 */
final class ModifyPwdBackClickListener2 implements android.view.View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdBackClickListener2(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
