/*
 * TimerTask that calls onTimer1Min on every run; StartTrafficTask schedules it every 60 seconds
 * after 20.
 */
package com.bratevik.traffic;

import java.util.TimerTask;

final class Timer1MinTask extends TimerTask {
    final TrafficMonitor monitor;
    Timer1MinTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        this.monitor.onTimer1Min();
    }
}
