/*
 * One-shot database callback for the batch update made when base info for friend-list uids
 * arrives. On a result carrying its own context object, it unregisters itself and logs the updated
 * list; the listeners were already told by the event handler when the update was made.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

import java.util.List;

class UpdateFriendInfoListDbClient extends AbstractImDbClient{
    final ImFriendEventHandler handler;
    final Object ctx;

    UpdateFriendInfoListDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;
    }

    @Override
    public void onUpdateFriendInfoList(List<ImFriendInfo> friendInfos, Object context, CoreError error) {
        if (context.equals(ctx)){
            CoreManager2.unregisterAllClients(this);
            Logger2.info("ImFriendCoreImplTag", "onRequestFriendList friendList = " + friendInfos.toString());
        }
    }
}
