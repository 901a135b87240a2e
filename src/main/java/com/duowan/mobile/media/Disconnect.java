/*
 * Task posted by disconnect: in mode 303 it deactivates the SDK session and then releases it, the
 * reverse of Connect's activation; mode 304 does nothing and other modes only log.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class Disconnect implements Runnable {
    final ConnectionManager manager;

    Disconnect(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionSetActive(false);
                manager.mYYMediaService.getMediaSDKInstance().jobSessionRelease();
                break;
            case 304:
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }
}
