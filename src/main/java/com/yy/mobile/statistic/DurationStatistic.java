/*
 * Times one interval for a statistic that subclasses define, and returns its length in
 * milliseconds from the elapsed-realtime clock. Starting the timing also schedules a
 * DurationTickTask on the shared TaskScheduler for 30000 ms later. If that task fires before
 * stopTiming, the timing is ended, so a later stop reports 0.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.thread.TaskScheduler;

public abstract class DurationStatistic extends StatisticData {

    /**
     * The same task object is scheduled on every start and cancelled on every reset, so at most
     * one tick is pending for this statistic.
     */
    private Runnable timeoutTask;
    private final TaskScheduler scheduler = TaskScheduler.getInstance();
    // 用于计时的起始量
    private long startTime;
    // 设置一个定时器的时间
    private long timeout;
    // 记录是否正在计时
    private boolean running;
    // 记录定时器是否被激活过
    private boolean hasTimeout;
    // 定时器的超时时间（毫秒）
    private static final long REPORT_INTERVAL = 30000L;

    public DurationStatistic() {
        super();
        this.timeoutTask = new DurationTickTask(this);
    }

    protected final boolean isRunning() {
        return running;
    }

    /**
     * 计时器正常结束
     *
     * @return 计时结束时的时间周期长度
     */
    protected long finishTiming() {
        long period;
        if (running) {
            // A tick only arrives after startTiming has set hasTimeout, so when it fires this
            // clears running and returns the full 30000 ms timeout.
            if (hasTimeout) {
                running = false;
            }
            period = timeout;
        } else {
            period = 0;
        }
        return period;
    }

    /**
     * 启动计时器
     *
     * @return 计时开始时刻的系统时间
     */
    protected final long startTiming() {
        // Calling reset first cancels a tick left over from an earlier start, so an old tick
        // cannot end this new timing.
        reset();
        startTime = SystemClock.elapsedRealtime();
        running = true;

        if (REPORT_INTERVAL > 0) {
            timeout = REPORT_INTERVAL;
            hasTimeout = true;
            scheduler.schedule(timeoutTask, REPORT_INTERVAL);
        }
        return startTime;
    }

    /**
     * 终止计时器并重置。
     *
     * @return 在此期间产生的时间周期长度
     */
    protected final long stopTiming() {
        Logger2.info("DurationStatisticDataModel", "%s --> isRunning=%b, start:%d, timeNow:%d", this.getStatKey(), running, startTime,
                SystemClock.elapsedRealtime());
        long elapsed = 0;
        if (running) {
            // For example, a start at elapsed time 1000 and a stop at 6000 returns 5000, and reset
            // then clears the state.
            elapsed = getElapsed();
            reset();
        }
        return elapsed;
    }

    @Override
    protected final void recordSnapshot() {
        super.recordSnapshot();
    }

    @Override
    protected final void reset() {
        super.reset();
        // Cancelling the tick here means a stopped timing never receives a late finishTiming.
        scheduler.cancel(timeoutTask);
        running = false;
        hasTimeout = false;
        startTime = 0;
        timeout = 0;
    }

    public final long getElapsed() {
        // This returns 0 whenever the timing is not running, including after a tick has ended it.
        return running ? SystemClock.elapsedRealtime() - startTime : 0;
    }

    @Override
    protected abstract String getStatKey();
}
