/*
 * Task posted by resetSubSid that asks the SDK to switch the session to the given subSid in mode
 * 303; mode 304 does nothing and other modes only log.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class ResetSubSid implements Runnable {
    final ConnectionManager manager;
    final int subSid;

    ResetSubSid(ConnectionManager manager, int subSid) {
        this.manager = manager;
        this.subSid = subSid;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionSwitchSubSid(subSid);
                break;
            case 304:
                break;
            default:
                DebugLog.info(this, "Not supported");
        }
    }
}
