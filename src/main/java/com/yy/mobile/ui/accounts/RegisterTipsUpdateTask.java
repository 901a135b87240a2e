package com.yy.mobile.ui.accounts;

/**
 * Hides the tips on null text; otherwise shows them, setting text only when it differs.
 */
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
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.tips.setVisibility(8);
        } else {
            if (fragment.tips.getVisibility() == 8)
                fragment.tips.setVisibility(0);
            if (!text.equals(fragment.tips.getText()))
                fragment.tips.setText(text);
        }
    }
}
