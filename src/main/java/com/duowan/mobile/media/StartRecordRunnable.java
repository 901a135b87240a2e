/*
 * Carries the arguments of startRecordToFile to a ThreadPool thread and calls doStartRecord there,
 * so native recorder creation and start happen off the caller's thread.
 */
package com.duowan.mobile.media;

class StartRecordRunnable implements Runnable {
    final FileRecorder recorder;
    final FileRecorder$IRecordLocalFileListener cb;
    final String filename;
    final int uid;
    StartRecordRunnable(final FileRecorder recorder, final int uid, final String filename, final  FileRecorder$IRecordLocalFileListener cb) {
        this.recorder = recorder;
        this.uid = uid;
        this.filename = filename;
        this.cb = cb;
    }
    
    public void run() {
        this.recorder.doStartRecord(this.uid, this.filename, this.cb);
    }
}
