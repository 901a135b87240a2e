/*
 * Opens the fragment's account popup anchored to the view passed at construction rather than the
 * clicked view; the fragment passes its spacer view.
 */
package com.yy.mobile.ui.login;

import android.view.View;

/**
 * Toggle account show/hide action. 
 */
final class AccountListToggleListener implements View.OnClickListener {
    final LoginFragment fragment;
    final View view;
    
    AccountListToggleListener(LoginFragment f, View v) {
        fragment = f;
        view = v;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.accountList.showAtAnchor(view);
    }
}
