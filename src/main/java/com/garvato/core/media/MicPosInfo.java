package com.garvato.core.media;

/**
 * A place on the mic the user picked on screen, and the user on it.
 */
public class MicPosInfo {
    private long uid;

    /**
     * uid is fixed at construction and has no setter.
     */
    public MicPosInfo(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
