/*
 * When the 30-second tick fires, it ends the owner's timing through finishTiming and discards the
 * returned period.
 */
package com.yy.mobile.statistic;

final class DurationTickTask implements Runnable {
    final DurationStatistic owner;

    DurationTickTask(DurationStatistic handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        // 定时器到期时结束计时
        owner.finishTiming();
    }
}
