package com.garvato.core.stats;

import android.app.Activity;

/**
 * The whole statistics API: events, events reported once a run, timed events, the durations of
 * a stay in a channel and the time spent on each screen. Every record carries the channel the
 * user is in and how he came there.
 */
public interface HiidoStatisticApi extends StatisticApi, IHiidoStatisticCore {

    /**
     * In StatisticApiImpl the same record as reportEvent with a label; value 0.
     */
    void reportEventWithLabel(long uid, String event, String label);

    /**
     * Only the first report of an event in a run counts.
     */
    void reportEventOnce(long uid, String event);

    /**
     * Keyed by the decimal text, so event 5 and "5" count as one.
     */
    void reportEventOnce(long uid, int event);

    /**
     * Recorded as event LiveClick with the tab id as label.
     */
    void reportLiveClick(long uid, int tabId);

    /**
     * Kept on every later record until reportChannelOut.
     */
    void setJoinSource(String from);

    void setChannelIds(String sid, String ssid);

    void reportChannelIn(long uid, long topSid, long subSid);

    /**
     * Reports the time since reportChannelIn and forgets the channel.
     */
    void reportChannelOut(long uid, long topSid, long subSid);

    /**
     * Beginning a type again replaces its start time.
     */
    void beginDuration(int type);

    /**
     * Reports the time since beginDuration of the type, if it was begun, and ends it.
     */
    void reportDuration(long uid, int type);

    /**
     * Same as reportDuration.
     */
    void reportStatType(long uid, int type);

    void startTiming(String event);

    void startTimerIfEnabled(String event);

    /**
     * The flag is ignored.
     */
    void startEventTimerWithFlag(boolean flag, String event);

    /**
     * Reports the time since the event's timer started, if it did, and ends the timer.
     */
    void endTiming(long uid, String event);

    void endEventTimer(long uid, String event);

    void endEventTimerWithFlag(long uid, boolean flag, String event);

    void reportTimedEvent(long uid, boolean flag, String event);

    /**
     * This uid is also the one onPause records with.
     */
    void onResume(long uid, Activity activity);

    /**
     * Reports the time on the screen since its onResume.
     */
    void onPause(Activity activity);
}
