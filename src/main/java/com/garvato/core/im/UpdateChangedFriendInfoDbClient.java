/*
 * Database callback for the write made when a friend's info changes on the server. On an update
 * result carrying its own context object, it unregisters itself and does nothing else.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

class UpdateChangedFriendInfoDbClient extends AbstractImDbClient{
    final ImFriendEventHandler handler;
    final Object ctx;

    UpdateChangedFriendInfoDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;
    }

    @Override
    public void onUpdateFriendInfo(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
            CoreManager2.unregisterAllClients(this);

        }
    }
}
