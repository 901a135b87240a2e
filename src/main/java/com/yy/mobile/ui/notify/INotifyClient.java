package com.yy.mobile.ui.notify;

import com.garvato.core.ICoreClient;

/**
 * Told of each push notice, through CoreManager2.invokeClient(INotifyClient.class, "onNotify", info).
 */
public interface INotifyClient extends ICoreClient {

    /**
     * Called once per parsed notice, after its status bar entry has been posted.
     */
    void onNotify(NotifyInfo info);
}
