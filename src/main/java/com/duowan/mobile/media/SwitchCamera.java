/*
 * Passes the faceIndex given to ConnectionManager.switchCamera to the SDK recorder as its camera
 * choice in mode 303; other modes do nothing.
 */
package com.duowan.mobile.media;

class SwitchCamera implements Runnable {
    final ConnectionManager manager;
    final int camera;

    SwitchCamera(ConnectionManager manager, int camera) {
        this.manager = manager;
        this.camera = camera;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderSwitchCamera(camera);
                break;
        }
    }
}
