/*
 * Runs on the monitor's handler thread to restart traffic sampling, doing nothing when
 * TrafficStats totals are unsupported.
 */
package com.bratevik.traffic;

import java.util.Timer;

final class StartTrafficTask implements Runnable {
    final TrafficMonitor monitor;

    StartTrafficTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        if (this.monitor.trafficSupported) {
            // A cancelled or already scheduled Timer and its tasks cannot be scheduled again, so
            // each start replaces them.
            this.monitor.timer.cancel();
            this.monitor.timer = new Timer("Traffic Timer");
            this.monitor.task30Sec = new Timer30SecTask(this.monitor);
            this.monitor.task1Min = new Timer1MinTask(this.monitor);
            this.monitor.task3Min = new Timer3MinTask(this.monitor);

            // Fresh snapshots take current totals as the baseline and exist before scheduling,
            // since the callbacks read them.
            this.monitor.snapshot30Sec = new TrafficSnapshot(this.monitor);
            this.monitor.snapshot1Min = new TrafficSnapshot(this.monitor);
            this.monitor.snapshot3Min = new TrafficSnapshot(this.monitor);

            // Delays of 0, 20 and 50 seconds stagger the three tasks; one Timer thread runs them
            // in turn, never at once.
            this.monitor.timer.schedule(this.monitor.task30Sec, 0, 30 * 1000);
            this.monitor.timer.schedule(this.monitor.task1Min, 20 * 1000, 60 * 1000);
            this.monitor.timer.schedule(this.monitor.task3Min, 50 * 1000, 3 * 60 * 1000);
        }
    }
}
