/*
 * Samples device-wide received and sent byte counts from TrafficStats over three intervals and
 * sends each interval's deltas to the SdkCore as a ControlPacket. start and stop post work to a
 * private HandlerThread, which rebuilds or cancels the shared Timer there, while the three
 * TimerTasks call the onTimer methods on the Timer's own thread. Each interval owns a
 * TrafficSnapshot holding the previous totals, which updateSnapshot turns into a difference.
 */
package com.bratevik.traffic;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.bratevik.core.SdkCore;
import com.bratevik.protocol.ControlPacket;

import java.util.Timer;
import java.util.TimerTask;

public final class TrafficMonitor {
    private final byte type30Sec = 0,
            type1Min = 1,
            type3Min = 2;
    private final long period30Sec = 30 * 1000,
            period1Min = 60 * 1000,
            period3Min = 3 * 60 * 1000;
    private final SdkCore sdk;
    private final Handler handler;
    Timer timer;
    /**
     * These stay null until start has run on the handler thread with traffic supported; the
     * onTimer methods rely on that.
     */
    TrafficSnapshot snapshot30Sec = null,
            snapshot1Min = null,
            snapshot3Min = null;
    Boolean trafficSupported = false;
    TimerTask task30Sec, task1Min, task3Min;

    public TrafficMonitor(SdkCore sdkCore) {
        sdk = sdkCore;
        // Support is judged from the received total alone.
        if (TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED) {
            trafficSupported = true;
        }
        final HandlerThread thread = new HandlerThread("BrateVikStats");
        this.timer = new Timer("Traffic Timer");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.task30Sec = new Timer30SecTask(this);
        this.task1Min = new Timer1MinTask(this);
        this.task3Min = new Timer3MinTask(this);
    }

    public final void start() {
        this.handler.post(new StartTrafficTask(this));
    }

    public final void stop() {
        this.handler.post(new StopTrafficTask(this));
    }

    private static void updateSnapshot(final TrafficSnapshot snapshot) {
        final long currRxTotal = TrafficStats.getTotalRxBytes();
        // The new total minus the stored one, e.g. 1,250,000 - 1,000,000 = 250,000 bytes; the cast
        // keeps the low 32 bits, and the stored total then becomes the baseline for the next call.
        snapshot.rxDiff = (int) (currRxTotal - snapshot.rxTotal);
        snapshot.rxTotal = currRxTotal;
        final long currTxTotal = TrafficStats.getTotalTxBytes();
        snapshot.txDiff = (int) (currTxTotal - snapshot.txTotal);
        snapshot.txTotal = currTxTotal;
        Log.d("BrateVikStats", "mTotalRxDiff = " + snapshot.rxDiff + ", mTotalTxDiff = " + snapshot.txDiff);
        Log.d("BrateVikStats", "mTotalRx = " + snapshot.rxTotal + ", mTotalTx = " + snapshot.txTotal);
    }

    public final void onTimer30Sec() {
        Log.d("BrateVikStats", "on30SecTrafficTimer");
        updateSnapshot(snapshot30Sec);
        // Type 0 marks the 30-second sample; the 1-minute and 3-minute methods send types 1 and 2.
        this.sdk.sendMessage(new ControlPacket(type30Sec, snapshot30Sec.rxDiff, snapshot30Sec.txDiff));
    }

    public final void onTimer1Min() {
        Log.d("BrateVikStats", "on1MinTrafficTimer");
        updateSnapshot(snapshot1Min);
        this.sdk.sendMessage(new ControlPacket(type1Min, snapshot1Min.rxDiff, snapshot1Min.txDiff));
    }

    public final void onTimer3Min() {
        Log.d("BrateVikStats", "on3MinTrafficTimer");
        updateSnapshot(snapshot3Min);
        this.sdk.sendMessage(new ControlPacket(type3Min, snapshot3Min.rxDiff, snapshot3Min.txDiff));
    }
}
