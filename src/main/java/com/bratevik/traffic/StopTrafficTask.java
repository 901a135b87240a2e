package com.bratevik.traffic;

final class StopTrafficTask implements Runnable {
    final TrafficMonitor monitor;

    StopTrafficTask(final TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // A cancelled Timer and its tasks cannot be scheduled again, so start() after stop() will
        // fail.
        this.monitor.timer.cancel();
    }
}
