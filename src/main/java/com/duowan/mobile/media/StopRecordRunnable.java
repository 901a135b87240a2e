package com.duowan.mobile.media;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Stops native recording on a pool thread, waits, then posts the result.
 */
class StopRecordRunnable implements Runnable {
    final FileRecorder this$0;
    final String val$path;
    StopRecordRunnable(final FileRecorder this$0, final String val$path) {
        this.this$0 = this$0;
        this.val$path = val$path;
    }
    
    public void run() {
        final String finalFileName = this.this$0.doStopRecord(this.val$path);
        // This 1 s delay on the pool thread comes before the result is posted.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
        // With no callback nothing is posted, so sStart and sStop are never cleared.
        if (this.this$0.mCb != null) 
            FileRecorder.sMainHandler.post(new RecordStoppedRunnable(this, finalFileName));
    }
}
