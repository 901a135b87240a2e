package com.garvato.core.stats;

import com.google.gson.annotations.Expose;
import com.yy.mobile.statistic.StatisticData;

/**
 * One reported event; record stores a copy for StatisticReporter's next report.
 */
final class EventStatistic extends StatisticData {

    @Expose
    long uid;
    @Expose
    String event;
    @Expose
    String label;
    // A measured time in milliseconds, or 0.
    @Expose
    long value;
    @Expose
    String sid;
    @Expose
    String ssid;
    @Expose
    String joinSource;

    @Override
    protected String getStatKey() {
        // Report key of these records, beside join, login, video and voice of the samplings.
        return "event";
    }

    /**
     * Overwrites all four fields on every call; sid, ssid and joinSource carry over from their
     * setters into each snapshot.
     */
    void record(long uid, String event, String label, long value) {
        this.uid = uid;
        this.event = event;
        this.label = label;
        this.value = value;
        recordSnapshot();
    }
}
