/*
 * Clear action for the verification screen: whatever widget is passed to clear, it empties the
 * fragment's mEditText and mErrorTv and then hides the error label, so a cleared field never keeps
 * an old error.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.TextClearer;

final class ModifyPwdClearTextListener
        implements TextClearer {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdClearTextListener(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void clear(EasyClearEditText editText) {
        fragment.mEditText.setText("");
        fragment.mErrorTv.setText("");
        // GONE rather than INVISIBLE, so the label takes no layout space.
        fragment.mErrorTv.setVisibility(View.GONE);
    }
}
