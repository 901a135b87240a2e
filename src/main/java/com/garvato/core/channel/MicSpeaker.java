package com.garvato.core.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One user heard on the mic in a free-speech channel. sortKey is when the user last started
 * speaking and secondarySortKey when the user last went silent (milliseconds); two speakers with
 * the same uid are equal.
 */
public class MicSpeaker {
    /**
     * The same values the second constructor takes as status.
     */
    static final int STATUS_SILENT = 0;
    static final int STATUS_SPEAKING = 1;

    private int uid;
    private String nickName;
    private String iconUrl;
    private boolean anchor;
    private int status;
    private long updateTime;
    long sortKey;
    long secondarySortKey;

    /**
     * Starts silent with both sort keys 0, so it sorts as if it had started and stopped at the
     * epoch.
     */
    public MicSpeaker(int uid, String nickName, String iconUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
        this.status = STATUS_SILENT;
        this.updateTime = System.currentTimeMillis();
    }

    /**
     * status 1 is speaking, 0 silent; updateTime is when that was heard.
     */
    public MicSpeaker(int uid, int status, long updateTime) {
        // nickName and iconUrl stay null until their setters run, and both sort keys stay 0 even
        // when status is 1.
        this.uid = uid;
        this.status = status;
        this.updateTime = updateTime;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSpeaking() {
        return status == STATUS_SPEAKING;
    }

    public String getNickname() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getSpeakStartTime() {
        return sortKey;
    }

    public long getSpeakStopTime() {
        return secondarySortKey;
    }

    /**
     * Only sortKey moves; secondarySortKey keeps the time of the last silence.
     */
    public void markSpeaking() {
        status = STATUS_SPEAKING;
        updateTime = System.currentTimeMillis();
        sortKey = updateTime;
    }

    /**
     * Only secondarySortKey moves; sortKey keeps the time speaking last started.
     */
    public void markSilent() {
        status = STATUS_SILENT;
        updateTime = System.currentTimeMillis();
        secondarySortKey = updateTime;
    }

    /**
     * The silent speaker who went silent first, or null when everyone is speaking.
     */
    public static MicSpeaker getFurthestNoSpeaker(List<MicSpeaker> speakers) {
        // A null list throws NullPointerException; an empty one returns null.
        List<MicSpeaker> silent = new ArrayList<MicSpeaker>();
        for (MicSpeaker speaker : speakers) {
            if (!speaker.isSpeaking()) {
                silent.add(speaker);
            }
        }
        if (silent.isEmpty()) {
            return null;
        }
        // Sorts a copy, so the caller's list keeps its order; the answer is the last element after
        // this sort.
        Collections.sort(silent, new SecondarySortKeyDescComparator());
        return silent.get(silent.size() - 1);
    }

    /**
     * The speaking speaker who started first, or null when no one is speaking.
     */
    public static MicSpeaker getFurthestSpeaker(List<MicSpeaker> speakers) {
        List<MicSpeaker> speaking = new ArrayList<MicSpeaker>();
        for (MicSpeaker speaker : speakers) {
            if (speaker.isSpeaking()) {
                speaking.add(speaker);
            }
        }
        if (speaking.isEmpty()) {
            return null;
        }
        Collections.sort(speaking, new SortKeyDescComparator());
        return speaking.get(speaking.size() - 1);
    }

    /**
     * The speaker who started speaking last, or null for an empty list.
     */
    public static MicSpeaker getRecentlySpeaker(List<MicSpeaker> speakers) {
        // A null list throws NullPointerException here.
        if (speakers.isEmpty()) {
            return null;
        }
        // Copied so the caller's list is not reordered.
        List<MicSpeaker> sorted = new ArrayList<MicSpeaker>(speakers);
        Collections.sort(sorted, new SortKeyDescComparator());
        return sorted.get(0);
    }

    /**
     * Status and times are ignored, so contains or remove on a list finds a speaker by uid alone;
     * hashCode agrees.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MicSpeaker && ((MicSpeaker) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return uid;
    }
}
