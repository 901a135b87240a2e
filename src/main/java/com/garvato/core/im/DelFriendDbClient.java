/*
 * Database callback tied to one friend delete: when a delete result carries the context object
 * this client was built with, it unregisters itself so that later results no longer reach it.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

class DelFriendDbClient extends AbstractImDbClient{
    final ImFriendEventHandler handler;
    final Object ctx;

    DelFriendDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;
    }

    @Override
    public void onDelFriend(long buddyUid, Object context, CoreError error) {
        if (context.equals(ctx)) {
            CoreManager2.unregisterAllClients(this);
        }
    }

}
