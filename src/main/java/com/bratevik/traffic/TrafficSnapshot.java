/*
 * Holds one interval's byte counters: totals seeded from TrafficStats at creation when supported
 * and zero otherwise, so the first updateSnapshot difference covers only traffic since then.
 */
package com.bratevik.traffic;

import android.net.TrafficStats;

final class TrafficSnapshot {
    final TrafficMonitor monitor;
    public long rxTotal, txTotal;
    public int rxDiff, txDiff;

    public TrafficSnapshot(final TrafficMonitor monitor) {
        this.monitor = monitor;
        this.rxTotal = 0;
        this.rxDiff = 0;
        this.txTotal = 0;
        this.txDiff = 0;
        if (this.monitor.trafficSupported) {
            rxTotal = TrafficStats.getTotalRxBytes();
            txTotal = TrafficStats.getTotalTxBytes();
        }
    }
}
