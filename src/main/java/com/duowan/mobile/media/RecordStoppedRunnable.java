package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

/**
 * Delivers state 0, which is stopped, on the main thread, with the result path; an empty path
 * means none.
 */
class RecordStoppedRunnable implements Runnable {
    final StopRecordRunnable this$1;
    final String val$finalFileName;
    RecordStoppedRunnable(final StopRecordRunnable this$1, final String val$finalFileName) {
        this.this$1 = this$1;
        this.val$finalFileName = val$finalFileName;
    }
    
    public void run() {
        try {
            // A throwing callback must not keep the flags from being reset.
            this.this$1.this$0.mCb.onRecordEvent(0, this.this$1.this$0.mUid, -1, this.val$finalFileName);
        } catch (Throwable t) {
        }
        // sStart must be cleared only after the callback has run
        FileRecorder.sStart.set(false);
        // Reset after sStart so that the next recording cycle can stop.
        FileRecorder.sStop.set(false);
        DebugLog.debug(this, "STOP RECORD " + this.val$finalFileName);
    }
}
