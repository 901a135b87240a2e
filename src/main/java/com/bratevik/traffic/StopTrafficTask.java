package com.bratevik.traffic;

final class StopTrafficTask implements Runnable {
    final TrafficMonitor monitor;

    StopTrafficTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // start() after stop() schedules on a new Timer.
        this.monitor.timer.cancel();
    }
}
