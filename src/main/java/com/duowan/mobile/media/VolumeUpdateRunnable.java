package com.duowan.mobile.media;

/**
 * Posted to the main thread to pass the recording volume on.
 */
class VolumeUpdateRunnable implements Runnable {
    final FileRecorder this$0;
    final float val$value;
    VolumeUpdateRunnable(final FileRecorder this$0, final float val$value) {
        this.this$0 = this$0;
        this.val$value = val$value;
    }

    public void run() {
        // The callback may be cleared before this runs.
        if (this.this$0.mCb != null)
            this.this$0.mCb.onVolumeUpdate((int) this.val$value);
    }
}
