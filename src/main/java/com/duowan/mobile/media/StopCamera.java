/*
 * In mode 303, closes the preview, stops the recorder for both true and false, then deinitialises
 * it, so starts made by StartCamera and by StartRecorder are both stopped before deinit. Other
 * modes do nothing.
 */
package com.duowan.mobile.media;

class StopCamera implements Runnable {
    final ConnectionManager manager;

    StopCamera(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderClosePrev();
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStop(true);
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStop(false);
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderDeinit();
                break;
        }
    }
}
