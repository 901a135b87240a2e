/*
 * In mode 303, stops the recorder started with false, stops session audio recording and
 * deinitialises the recorder, reversing StartRecorder's three calls; other modes do nothing.
 */
package com.duowan.mobile.media;

class StopRecorder implements Runnable {
    final ConnectionManager manager;

    StopRecorder(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStop(false);
                manager.mYYMediaService.getMediaSDKInstance().jobSessionStopAudioRec();
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderDeinit();
                break;
        }
    }
}
