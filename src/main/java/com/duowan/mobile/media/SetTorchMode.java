/*
 * Passes the torch on/off flag to the SDK recorder in mode 303; in every other mode the task does
 * nothing and logs nothing.
 */
package com.duowan.mobile.media;

class SetTorchMode implements Runnable {
    final ConnectionManager manager;
    final boolean on;

    SetTorchMode(ConnectionManager manager, boolean on) {
        this.manager = manager;
        this.on = on;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderSetTorchMode(on);
                break;
        }
    }
}
