/*
 * Runs on the UI thread once the password task finishes: it closes the fragment's progress dialog
 * first, then shows the success message as the fragment's tip.
 */
package com.yy.mobile.ui.accounts;

import com.yy.mobile.R;

final class DismissDialogRunnable implements Runnable {
    final SettingPasswordRunnable sourceTask;

    DismissDialogRunnable(SettingPasswordRunnable thiz) {
        sourceTask = thiz;
    }

    @Override public final void run() {
        sourceTask.fragment.getDialogManager().dismissDialog();
        sourceTask.fragment.updateTips(sourceTask.fragment.getString(R.string.set_new_password_success));
    }
}
