package com.duowan.mobile.media;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the players: idx names the player in every report; status 0 is created, 1 started,
 * 2 stopped and 3 finished.
 */
public abstract class IPlayer {

    public interface OnProgressUpdateHandler {
        void onProgressUpdate(long idx, int percent, int position);

        void onStatusChanged(long idx, int status, int extra);
    }

    protected long idx;
    protected AtomicBoolean mRunning;
    protected OnProgressUpdateHandler mProgressUpdateHandler = null;
    protected int mStatus = 0;

    /**
     * The status is stored before the handler hears of it, so a handler reading mStatus sees the
     * new value; with no handler it is only stored.
     */
    protected final void setAndSendStatus(int status, int extra) {
        mStatus = status;
        if (mProgressUpdateHandler != null) {
            mProgressUpdateHandler.onStatusChanged(idx, status, extra);
        }
    }

    public abstract void stopPlayback();
}
