package com.garvato.core.im;

import com.garvato.core.CoreError;

/**
 * Listener for a detail-info DB update. It never unregisters, so each one stays registered.
 */
class UpdateFriendDetailDbClient extends AbstractImDbClient{

    final ImFriendEventHandler this$1;
    final Object ctx;

    UpdateFriendDetailDbClient(ImFriendEventHandler r1, Object obj){
        super();
        this.this$1 = r1;
        ctx = obj;

    }

    @Override
    public void onUpdateFriendInfo(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
        }
    }

}
