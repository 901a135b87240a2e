package com.duowan.mobile.media;

/**
 * Posted to the main thread to report state 1, which is started.
 */
class RecordStartedRunnable implements Runnable {
    final FileRecorder this$0;
    final FileRecorder$IRecordLocalFileListener val$cb;
    final int val$uid;
    RecordStartedRunnable(final FileRecorder this$0, final FileRecorder$IRecordLocalFileListener val$cb, final int val$uid) {
        this.this$0 = this$0;
        this.val$cb = val$cb;
        this.val$uid = val$uid;
    }
    
    public void run() {
        this.val$cb.onRecordEvent(1, this.val$uid, -1, "");
    }
}
