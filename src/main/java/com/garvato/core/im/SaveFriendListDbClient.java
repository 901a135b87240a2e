/*
 * One-shot database callback for the friend-list save made after a server buddy-list response.
 * When the save result carries its own context object, it unregisters itself and forwards the
 * saved list and any error to IImFriendClient listeners as onRequestFriendList.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

import java.util.List;

class SaveFriendListDbClient extends AbstractImDbClient{
    final ImFriendEventHandler handler;
    final Object ctx;

    SaveFriendListDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;
    }

    @Override
    public void onSaveFriendList(List<ImFriendInfo> friendInfos, Object context, CoreError error) {
        if (context.equals(ctx)) {
            // Unregisters before notifying, so that a listener that triggers another save cannot
            // reach this stale client.
            CoreManager2.unregisterAllClients(this);
            handler.friendCore.notifyClients(IImFriendClient.class, "onRequestFriendList", friendInfos, error);
            Logger2.info("ImFriendCoreImplTag", "onSaveFriendList error = " + error +
                    ", friendList = " + friendInfos);
        }
    }
}
