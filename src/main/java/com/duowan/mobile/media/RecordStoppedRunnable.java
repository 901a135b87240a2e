package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

/**
 * Delivers state 0, which is stopped, on the main thread to the callback if there is one, with the
 * result path (an empty path means none), then clears the flags.
 */
class RecordStoppedRunnable implements Runnable {
    final StopRecordRunnable stopRunnable;
    final String finalFileName;
    RecordStoppedRunnable(final StopRecordRunnable stopRunnable, final String finalFileName) {
        this.stopRunnable = stopRunnable;
        this.finalFileName = finalFileName;
    }
    
    public void run() {
        try {
            // A throwing callback must not keep the flags from being reset.
            if (this.stopRunnable.recorder.mCb != null)
                this.stopRunnable.recorder.mCb.onRecordEvent(0, this.stopRunnable.recorder.mUid, -1, this.finalFileName);
        } catch (Throwable t) {
        }
        // sStart must be cleared only after the callback has run
        FileRecorder.sStart.set(false);
        // Reset after sStart so that the next recording cycle can stop.
        FileRecorder.sStop.set(false);
        DebugLog.debug(this, "STOP RECORD " + this.finalFileName);
    }
}
