/*
 * Runs on the main thread to tell the listener recording started: state 1 with the uid and an
 * empty path. FileRecorder posts it unless the native start returned -960.
 */
package com.duowan.mobile.media;

class RecordStartedRunnable implements Runnable {
    final FileRecorder recorder;
    final FileRecorder$IRecordLocalFileListener cb;
    final int uid;
    RecordStartedRunnable(final FileRecorder recorder, final FileRecorder$IRecordLocalFileListener cb, final int uid) {
        this.recorder = recorder;
        this.cb = cb;
        this.uid = uid;
    }
    
    public void run() {
        this.cb.onRecordEvent(1, this.uid, -1, "");
    }
}
