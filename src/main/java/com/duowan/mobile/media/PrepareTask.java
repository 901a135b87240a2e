/*
 * Runs the prepare step on the handler thread: it stores the session identity, cookie and
 * timestamp on the manager, then creates the SDK session from the stored values in every mode.
 */
package com.duowan.mobile.media;

class PrepareTask implements Runnable {
    final ConnectionManager manager;
    final int uid;
    final int sid;
    final int subSid;
    final byte[] cookie;
    final int timestamp;

    PrepareTask(ConnectionManager manager, int uid, int sid, int subSid, byte[] cookie, int timestamp) {
        this.manager = manager;
        this.uid = uid;
        this.sid = sid;
        this.subSid = subSid;
        this.cookie = cookie;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        manager.printLog("Prepare : uid: " + uid + " sid: " + sid + " subSid: " + subSid);
        manager.mUid = uid;
        manager.mSid = sid;
        manager.mSubSid = subSid;
        manager.mCookie = cookie;
        // Must be stored here because later server-address updates send mTimestamp to the SDK.
        manager.mTimestamp = timestamp;
        manager.mYYMediaService.getMediaSDKInstance().jobSessionCreate(manager.mUid,
                manager.mSid, manager.mSubSid, manager.mCookie);
    }
}
