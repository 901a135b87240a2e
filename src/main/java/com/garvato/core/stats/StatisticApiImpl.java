/*
 * Every report ends by filling the one shared EventStatistic template and snapshotting it, so each
 * method is synchronized or hands off to one that is. Start times sit in two maps: timers, shared
 * by the named timers and the screen timers, and durations, keyed by type. A second start of the
 * same key overwrites the first. Channel ids and join source stay on the template until
 * reportChannelOut clears them.
 */
package com.garvato.core.stats;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Turns each report into an EventStatistic record, which StatisticReporter sends with its next
 * report. Times are measured on the elapsedRealtime clock.
 */
public class StatisticApiImpl implements HiidoStatisticApi, IHiidoStatistics {

    // The template every record is copied from; it holds the channel context.
    private final EventStatistic record = new EventStatistic();
    /**
     * Event names already sent by reportEventOnce; the set is never cleared here and is not keyed
     * by uid.
     */
    private final HashSet<String> reportedOnce = new HashSet<String>();
    /**
     * onResume also stores here, under the activity's class name, so a named timer with that same
     * string would share its entry.
     */
    private final HashMap<String, Long> timers = new HashMap<String, Long>();
    private final HashMap<Integer, Long> durations = new HashMap<Integer, Long>();
    private long channelInTime;
    /**
     * onPause takes no uid, so it reports the one from the latest onResume.
     */
    private long resumedUid;

    /**
     * Nothing to set up: the records go out with StatisticReporter, which CoreManager2 sets up.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized void reportEvent(long uid, String event) {
        record.record(uid, event, null, 0);
    }

    @Override
    public synchronized void reportEvent(long uid, String event, String label) {
        record.record(uid, event, label, 0);
    }

    @Override
    public void reportEventValue(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    @Override
    public void reportEventWithLabel(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    @Override
    public void shenQuStatics(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    @Override
    public synchronized void reportEventOnce(long uid, String event) {
        // add returns false for a name already present, so only the first call records;
        // reportEventOnce(uid, 5) then reportEventOnce(uid, "5") records once, since the int is
        // turned into the same text.
        if (reportedOnce.add(event)) {
            reportEvent(uid, event);
        }
    }

    @Override
    public void reportEventOnce(long uid, int event) {
        reportEventOnce(uid, String.valueOf(event));
    }

    @Override
    public void reportLiveClick(long uid, int tabId) {
        reportEvent(uid, "LiveClick", String.valueOf(tabId));
    }

    @Override
    public synchronized void setJoinSource(String from) {
        record.joinSource = from;
    }

    @Override
    public synchronized void setChannelIds(String sid, String ssid) {
        record.sid = sid;
        record.ssid = ssid;
    }

    @Override
    public synchronized void reportChannelIn(long uid, long topSid, long subSid) {
        // The ids become decimal text on the template, so every later record carries this channel.
        setChannelIds(String.valueOf(topSid), String.valueOf(subSid));
        channelInTime = SystemClock.elapsedRealtime();
        reportEvent(uid, "ChannelIn");
    }

    @Override
    public synchronized void reportChannelOut(long uid, long topSid, long subSid) {
        setChannelIds(String.valueOf(topSid), String.valueOf(subSid));
        // The ids are set before the record, so ChannelOut carries them; in at 10000 ms and out at
        // 70000 ms gives value 60000.
        record.record(uid, "ChannelOut", null, SystemClock.elapsedRealtime() - channelInTime);
        // Cleared after the record, so later events no longer carry the channel or how the user
        // came there.
        record.sid = null;
        record.ssid = null;
        record.joinSource = null;
    }

    @Override
    public synchronized void beginDuration(int type) {
        durations.put(type, SystemClock.elapsedRealtime());
    }

    @Override
    public synchronized void reportDuration(long uid, int type) {
        // remove ends the duration: begun at 1000 ms and reported at 4500 ms gives a Duration
        // record labelled with the type and value 3500, and a second report records nothing.
        Long begin = durations.remove(type);
        if (begin != null) {
            record.record(uid, "Duration", String.valueOf(type), SystemClock.elapsedRealtime() - begin);
        }
    }

    @Override
    public void reportStatType(long uid, int type) {
        reportDuration(uid, type);
    }

    @Override
    public synchronized void startTiming(String event) {
        timers.put(event, SystemClock.elapsedRealtime());
    }

    // The flags of the timer methods change nothing: a start always starts the timer anew and an
    // end always reports it.
    @Override
    public void startTimerIfEnabled(String event) {
        startTiming(event);
    }

    @Override
    public void startEventTimerWithFlag(boolean flag, String event) {
        startTiming(event);
    }

    @Override
    public synchronized void endTiming(long uid, String event) {
        // remove makes each start report at most once; an end without a start records nothing.
        Long start = timers.remove(event);
        if (start != null) {
            record.record(uid, event, null, SystemClock.elapsedRealtime() - start);
        }
    }

    @Override
    public void endEventTimer(long uid, String event) {
        endTiming(uid, event);
    }

    @Override
    public void endEventTimerWithFlag(long uid, boolean flag, String event) {
        endTiming(uid, event);
    }

    @Override
    public void reportTimedEvent(long uid, boolean flag, String event) {
        endTiming(uid, event);
    }

    @Override
    public synchronized void onResume(long uid, Activity activity) {
        resumedUid = uid;
        startTiming(activity.getClass().getName());
    }

    @Override
    public synchronized void onPause(Activity activity) {
        // The timer key is the full class name, while the label is the simple name.
        Long start = timers.remove(activity.getClass().getName());
        if (start != null) {
            record.record(resumedUid, "PageResidenceTime", activity.getClass().getSimpleName(),
                    SystemClock.elapsedRealtime() - start);
        }
    }
}
