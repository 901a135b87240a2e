/*
 * One tick of the owner's repeating uid report.
 */
package com.garvato.core.logincheck;

/**
 * 定时更新脚本
 *
 */
final class UidUpdateTask implements Runnable {

    final UserLoginNotifyCoreImpl owner;

    UidUpdateTask(UserLoginNotifyCoreImpl full) {
        this.owner = full;
    }

    @Override
    public final void run() {
        // Reposts before sending, so the chain continues even if sending throws.
        owner.mHandler.postDelayed(owner.mTimeRunnable, owner.getTime());
        owner.reqUpdateCurrentUid(owner.getContext());
    }
}
