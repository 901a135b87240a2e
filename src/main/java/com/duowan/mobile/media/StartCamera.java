/*
 * In mode 303, initialises the SDK recorder, starts it with true and MIC_EVENT, then opens the
 * preview, mirroring StopCamera's teardown in reverse. Other modes do nothing.
 */
package com.duowan.mobile.media;

class StartCamera implements Runnable {
    final ConnectionManager manager;

    StartCamera(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderInit();
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStart(true,
                        ConnectionManager.MIC_EVENT);
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderOpenPrev();
                break;
        }
    }
}
