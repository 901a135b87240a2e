package com.duowan.mobile.media;

/**
 * Posted to the main thread to pass the recording volume on.
 */
class VolumeUpdateRunnable implements Runnable {
    final FileRecorder recorder;
    final float value;
    VolumeUpdateRunnable(final FileRecorder recorder, final float value) {
        this.recorder = recorder;
        this.value = value;
    }

    /**
     * mCb is read when this runs, not when posted. The float is truncated toward zero: 7.9 is
     * reported as 7.
     */
    public void run() {
        // The callback may be cleared before this runs.
        if (this.recorder.mCb != null)
            this.recorder.mCb.onVolumeUpdate((int) this.value);
    }
}
