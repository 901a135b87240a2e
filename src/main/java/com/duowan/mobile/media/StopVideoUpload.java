/*
 * In mode 303, stops SDK video input for the given audio and video app ids; unlike StopRecorder it
 * makes no recorder stop call, and other modes do nothing.
 */
package com.duowan.mobile.media;

class StopVideoUpload implements Runnable {
    final ConnectionManager manager;
    final int audioAppId;
    final int videoAppId;

    StopVideoUpload(ConnectionManager manager, int audioAppId, int videoAppId) {
        this.manager = manager;
        this.audioAppId = audioAppId;
        this.videoAppId = videoAppId;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionStopVideoInput(audioAppId,
                        videoAppId);
                break;
        }
    }
}
