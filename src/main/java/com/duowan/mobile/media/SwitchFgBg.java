/*
 * Tells the SDK in mode 303 whether the app is moving to the background (true) or the foreground
 * (false); other modes only log. Because it is posted, it takes effect only after earlier queued
 * tasks.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class SwitchFgBg implements Runnable {
    final ConnectionManager manager;
    final boolean isBackground;

    SwitchFgBg(ConnectionManager manager, boolean isBackground) {
        this.manager = manager;
        this.isBackground = isBackground;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance()
                        .switchBetweenForgroundBackground(isBackground);
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }
}
