/*
 * UI-thread half of the register delayed check. It dismisses the fragment's dialog and shows a
 * first warning. Without a network it adds the fragment's network toast and keeps that warning;
 * otherwise it replaces the warning with a second string.
 */
package com.yy.mobile.ui.accounts;

import com.yy.mobile.util.NetworkUtils2;

/**
 * 关闭对话框并显示提示
 */
final class RegisterUiUpdateTask implements Runnable {
    final RegisterDelayedCheckTask delayedCheckTask;

    RegisterUiUpdateTask(RegisterDelayedCheckTask delayedCheckTask) {
        this.delayedCheckTask = delayedCheckTask;
    }

    @Override
    public final void run() {
        delayedCheckTask.fragment.getDialogManager().dismissDialog();
        delayedCheckTask.fragment.updateWarningText(delayedCheckTask.fragment.getString(2131034240));
        if (!NetworkUtils2.isNetworkAvailable(delayedCheckTask.fragment.getContext()))
            delayedCheckTask.fragment.checkNetToast();
        else
            delayedCheckTask.fragment.updateWarningText(delayedCheckTask.fragment.getString(2131034241));
    }
}
