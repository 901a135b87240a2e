/*
 * Gates the verify step's next button on the length of the entered code and manages the warning
 * line.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.R;

final class VerifyCodeTextWatcher implements TextWatcher {
    final RegisterVerifySMSCodeFragment fragment;

    VerifyCodeTextWatcher(RegisterVerifySMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * An empty field shows the enter-code warning; 1 to 5 characters, such as 12345, only disable
     * next and leave the warning as it is; 6 or more, such as 123456, clear the warning and enable
     * next.
     */
    @Override public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            fragment.updateWarningText(fragment.getString(R.string.enter_correct_sms_session_id));
            fragment.btnNext.setEnabled(false);
        } else if (s.length() > 0 && s.length() < 6) {
            fragment.btnNext.setEnabled(false);
        } else {
            fragment.updateWarningText(null);
            fragment.btnNext.setEnabled(true);
        }
    }

}
