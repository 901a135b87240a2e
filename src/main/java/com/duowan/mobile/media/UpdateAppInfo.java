/*
 * Sends one app's server list and pool size to the SDK in mode 303, together with the manager's
 * timestamp, then reports completion of the call tagged idx in every mode.
 */
package com.duowan.mobile.media;

import java.util.List;

class UpdateAppInfo implements Runnable {
    final ConnectionManager manager;
    final int appid;
    final List list;
    final int poolSize;
    final long idx;

    UpdateAppInfo(ConnectionManager manager, int appid, List list, int poolSize, long idx) {
        this.manager = manager;
        this.appid = appid;
        this.list = list;
        this.poolSize = poolSize;
        this.idx = idx;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                // Unlike updateIPAddr, the given list is sent as is, without changing
                // mServerAddressList or taking its lock.
                manager.mYYMediaService.getMediaSDKInstance().jobSessionUpdateServerAddr(appid,
                        list, list.size(), manager.mTimestamp, poolSize);
                break;
            default:
        }
        manager.reportFinish(idx);
    }
}
