/*
 * When run, and only while the settings fragment is still attached to an activity, posts a
 * DismissDialogRunnable to the UI thread, which closes the dialog and shows the success tip.
 */
package com.yy.mobile.ui.accounts;

final class SettingPasswordRunnable implements Runnable {
    final RegisterSettingPasswordFragment fragment;

    SettingPasswordRunnable(RegisterSettingPasswordFragment thiz) {
        fragment = thiz;
    }

    @Override public final void run() {
        if(fragment.getActivity() != null)
            fragment.getActivity().
                    runOnUiThread(
                            new DismissDialogRunnable(this)
                    );
    }
}
