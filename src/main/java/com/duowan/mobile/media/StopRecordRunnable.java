package com.duowan.mobile.media;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Stops native recording on a pool thread, waits, then posts the result.
 */
class StopRecordRunnable implements Runnable {
    final FileRecorder recorder;
    final String path;
    StopRecordRunnable(final FileRecorder recorder, final String path) {
        this.recorder = recorder;
        this.path = path;
    }
    
    public void run() {
        final String finalFileName = this.recorder.doStopRecord(this.path);
        // This 1 s delay on the pool thread comes before the result is posted.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
        // Posted with or without a callback, so sStart and sStop are cleared for the next recording.
        FileRecorder.sMainHandler.post(new RecordStoppedRunnable(this, finalFileName));
    }
}
