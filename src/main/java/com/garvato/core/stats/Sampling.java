package com.garvato.core.stats;

import com.google.gson.annotations.Expose;
import com.yy.mobile.statistic.DurationStatistic;

/**
 * Measures how long a channel step takes to succeed or fail: a sample begins with
 * finishSampling, once the request is out, and its first result is recorded for the report.
 * A sample not ended within DurationStatistic's timeout is dropped.
 */
public abstract class Sampling extends DurationStatistic {

    @Expose
    private boolean success;
    @Expose
    private int code;
    // Milliseconds from the start of the sample to its result.
    @Expose
    private long time;

    public final void finishSampling() {
        startTiming();
    }

    /**
     * Records the running sample with its result and ends it; without one nothing is recorded.
     */
    public final void recordResult(boolean success, int code) {
        // Without finishSampling first, or after the first result, nothing is recorded.
        if (!isRunning()) {
            return;
        }
        this.success = success;
        this.code = code;
        // stopTiming ends the sample, so a second result for it is ignored.
        this.time = stopTiming();
        recordSnapshot();
    }

    /**
     * Drops the running sample unrecorded.
     */
    public final void flushReport() {
        // reset ends the sample too, so a late result after it records nothing.
        reset();
    }
}
