package com.yy.mobile.ui.login;

import android.view.View;

/** Click the "back" button on the top. It will return previous ui by finishing current activity. */
final class BackClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    BackClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Closes the hosting activity, whichever activity that is.
        fragment.getActivity().finish();
    }
}
