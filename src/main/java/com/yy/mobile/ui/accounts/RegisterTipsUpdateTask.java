/*
 * Applies a tip text to the tips view of the set-password screen. A null text hides the view. Any
 * other text shows the view and replaces its text only when the two differ, so an unchanged tip is
 * not set again.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class RegisterTipsUpdateTask implements Runnable {
    final CharSequence text;
    final RegisterSettingPasswordFragment fragment;

    RegisterTipsUpdateTask(RegisterSettingPasswordFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        if (text == null) {
            fragment.tips.setVisibility(View.GONE);
        } else {
            if (fragment.tips.getVisibility() == View.GONE)
                fragment.tips.setVisibility(View.VISIBLE);
            if (!text.equals(fragment.tips.getText()))
                fragment.tips.setText(text);
        }
    }
}
