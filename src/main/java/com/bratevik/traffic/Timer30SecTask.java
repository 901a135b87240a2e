/*
 * TimerTask that calls onTimer30Sec on every run; StartTrafficTask schedules it every 30 seconds
 * from the start.
 */
package com.bratevik.traffic;

import java.util.TimerTask;

final class Timer30SecTask extends TimerTask {
    final TrafficMonitor monitor;
    Timer30SecTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        this.monitor.onTimer30Sec();
    }
}
