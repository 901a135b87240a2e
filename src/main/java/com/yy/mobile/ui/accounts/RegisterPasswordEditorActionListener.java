/*
 * Keyboard-action handler on the register password field: action id 6 submits the registration
 * through reqDoRegister, and every action returns false, so the editor's default handling still
 * runs.
 */
package com.yy.mobile.ui.accounts;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterPasswordEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final RegisterSettingPasswordFragment fragment;

    RegisterPasswordEditorActionListener(RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        if (i == 6) {
            fragment.reqDoRegister();
            return false;
        } else {
            return false;
        }
    }
}
