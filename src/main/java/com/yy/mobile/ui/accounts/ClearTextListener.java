/*
 * Clear-button callback for the new-password field: it always empties the field, but only blanks
 * and hides the error line while the fragment reports its SMS code as unused.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.TextClearer;

/**
 * TextClearer回调接口
 *
 */
final class ClearTextListener implements TextClearer {
    final ModifyPwdSetNewPasswordFragment fragment;

    ClearTextListener(ModifyPwdSetNewPasswordFragment thiz) {
        fragment = thiz;
    }

    @Override public final void clear(EasyClearEditText e) {
        fragment.mEditText.setText("");
        if(!fragment.checkSMSCodeUsed()) {  //验证码未使用时，清空文字后移除错误提示
            fragment.mErrorTv.setText("");
            fragment.mErrorTv.setVisibility(View.GONE);
        }
    }
}
