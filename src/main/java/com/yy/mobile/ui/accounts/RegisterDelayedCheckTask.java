/*
 * Hands the fragment's delayed check to the UI thread as a RegisterUiUpdateTask, and skips it when
 * the fragment no longer has an activity.
 */
package com.yy.mobile.ui.accounts;

/**
 * 在界面线程上更新提示
 */
final class RegisterDelayedCheckTask implements Runnable {
    final RegisterReqSMSCodeFragment fragment;

    RegisterDelayedCheckTask(RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new RegisterUiUpdateTask(this));
    }
}
