/*
 * Forwards a tap on the next-step button of the SMS-code verification screen to the fragment's
 * toNextStep, with no checks of its own.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

/**
 * "下一步"点击监听器
 */
final class ModifyPwdNextStepClickListener2 implements android.view.View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdNextStepClickListener2(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toNextStep();
    }
}
