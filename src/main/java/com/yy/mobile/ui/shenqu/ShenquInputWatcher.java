/*
 * Text watcher that restyles the fragment's send button after each edit. The button gets one text
 * color and background while the input is empty and another once it holds any text. Only
 * afterTextChanged acts.
 */
package com.yy.mobile.ui.shenqu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ShenquInputWatcher implements TextWatcher {
    final ShenquDetailFragment fragment;

    ShenquInputWatcher(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty counts a null or zero-length Editable as empty. The return keeps the
        // non-empty styling below from overwriting this styling.
        if (TextUtils.isEmpty(editable)) {
            this.fragment.mSendBtn.setTextColor(this.fragment.getContext().getResources().getColor(2131165250));
            this.fragment.mSendBtn.setBackgroundResource(2130837607);
            return;
        }
        this.fragment.mSendBtn.setTextColor(this.fragment.getContext().getResources().getColor(2131165252));
        this.fragment.mSendBtn.setBackgroundResource(2130837734);
    }
}
