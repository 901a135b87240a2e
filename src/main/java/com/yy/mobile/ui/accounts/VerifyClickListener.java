/*
 * Submit button on the verify step: it hides the soft keyboard first, then has the fragment check
 * the entered code.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

/**
 * 提交验证码按钮的点击事件
 *
 */
final class VerifyClickListener implements View.OnClickListener {
    final RegisterVerifySMSCodeFragment fragment;

    VerifyClickListener(RegisterVerifySMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.checkCorrectness();
    }
}
