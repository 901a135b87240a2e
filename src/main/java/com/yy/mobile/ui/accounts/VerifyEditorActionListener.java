/*
 * Pressing the keyboard's Next action on the code field runs the same check as the submit button.
 */
package com.yy.mobile.ui.accounts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 编辑输入验证码的Listener
 *
 */
final class VerifyEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterVerifySMSCodeFragment fragment;

    VerifyEditorActionListener(RegisterVerifySMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.checkCorrectness();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
