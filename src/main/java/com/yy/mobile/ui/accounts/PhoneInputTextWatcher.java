/*
 * Keeps the next button and the error line of the password-reset request step in step with the
 * phone-number field, logging every change.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;

/**
 * 监听输入框内文字输入的内容监听器
 *
 */
final class PhoneInputTextWatcher implements TextWatcher {

    final ModifyPwdReqSMSCodeFragment fragment;

    PhoneInputTextWatcher(ModifyPwdReqSMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //不实现
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.info(this, "input is:", s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Logger2.info(this, "input is:", s.toString());
        if(fragment.isCorrect()) {
            // This check runs only once isCorrect passes, and an empty field passes it; input such
            // as 2381234567 disables next and shows the illegal-number error, while 13812345678
            // enables it.
            if(s.length() > 0 && s.charAt(0) != '1') {
                fragment.mNextStep.setEnabled(false);
                fragment.updateErrorInfo(fragment.getString(R.string.input_illegal_phone_number));
            } else {
                fragment.mNextStep.setEnabled(true);
            }
        } else {
            // When isCorrect fails, any visible error is hidden rather than replaced, so partial
            // input shows no warning.
            fragment.mNextStep.setEnabled(false);
            if(fragment.mErrorTv.getVisibility() == View.VISIBLE) {
                fragment.mErrorTv.setVisibility(View.GONE);
            }
        }
    }
}
