package com.duowan.mobile.media;

/**
 * Runs doStartRecord on the pool thread.
 */
class StartRecordRunnable implements Runnable {
    final FileRecorder this$0;
    final FileRecorder$IRecordLocalFileListener val$cb;
    final String val$filename;
    final int val$uid;
    StartRecordRunnable(final FileRecorder this$0, final int val$uid, final String val$filename, final  FileRecorder$IRecordLocalFileListener val$cb) {
        this.this$0 = this$0;
        this.val$uid = val$uid;
        this.val$filename = val$filename;
        this.val$cb = val$cb;
    }
    
    public void run() {
        this.this$0.doStartRecord(this.val$uid, this.val$filename, this.val$cb);
    }
}
