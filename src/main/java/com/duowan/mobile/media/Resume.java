/*
 * Task posted by resume; it reads mAudioStatusBeforePause, so it relies on a Pause having run
 * earlier on the same handler and otherwise restores false. Only mode 303 acts, mode 304 does
 * nothing, and other modes only log.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

/**
 * Restores the audio state saved by Pause, in the SDK and in mAudioEnable.
 */
class Resume implements Runnable {
    final ConnectionManager manager;

    Resume(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionRejectAudio(manager.mAudioStatusBeforePause);
                manager.mAudioEnable = manager.mAudioStatusBeforePause;
                break;
            case 304:
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }
}
