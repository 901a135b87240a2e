/*
 * In mode 303, switches session audio off in the SDK and sets mAudioEnable to false, after saving
 * the previous flag for Resume.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class Pause implements Runnable {
    final ConnectionManager manager;

    Pause(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Saved in every mode, even in modes that leave audio untouched.
        manager.mAudioStatusBeforePause = manager.mAudioEnable;
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionRejectAudio(false);
                manager.mAudioEnable = false;
                break;
            case 304:
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }

}
