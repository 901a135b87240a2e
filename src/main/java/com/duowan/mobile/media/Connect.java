/*
 * Task posted by ConnectionManager.connect that marks the SDK session active in mode 303; mode 304
 * does nothing, and any other mode only logs.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class Connect implements Runnable {
    final ConnectionManager manager;

    Connect(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionSetActive(true);
                break;
            case 304:
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }
}
