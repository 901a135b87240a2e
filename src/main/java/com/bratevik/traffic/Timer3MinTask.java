/*
 * TimerTask that calls onTimer3Min on every run; StartTrafficTask schedules it every 3 minutes
 * after 50 seconds.
 */
package com.bratevik.traffic;

import java.util.TimerTask;

final class Timer3MinTask extends TimerTask {
    final TrafficMonitor monitor;
    Timer3MinTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        this.monitor.onTimer3Min();
    }
}
