/*
 * Editor-action handler for the register SMS-request screen. It handles only action id 5: it moves
 * on when fragment.set is null or isCorrect() holds, and shows a warning string otherwise. It
 * always returns false, so the event is never consumed.
 */
package com.yy.mobile.ui.accounts;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final RegisterReqSMSCodeFragment fragment;

    RegisterEditorActionListener(RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        if (i == 5) {
            if (fragment.set == null || fragment.isCorrect())
                fragment.tryGotoNextStep();
            else
                fragment.updateWarningText(fragment.getString(2131034362));
            return false;
        } else {
            return false;
        }
    }
}
