package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

/**
 * Listens once for the DB update triggered by a buddy-info change, then unregisters.
 */
class UpdateChangedFriendInfoDbClient extends AbstractImDbClient{
    final ImFriendEventHandler this$1;
    final Object ctx;

    UpdateChangedFriendInfoDbClient(ImFriendEventHandler r1, Object obj){
        super();
        this.this$1 = r1;
        ctx = obj;
    }

    @Override
    public void onUpdateFriendInfo(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
            CoreManager2.unregisterAllClients(this);

        }
    }
}
