package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;

/**
 * Listener for the DB add after an add-buddy reply. It only logs and stays registered.
 */
class AddFriendDbClient extends AbstractImDbClient{
    final ImFriendEventHandler this$1;
    final Object ctx;

    AddFriendDbClient(ImFriendEventHandler r1, Object obj){
        super();
        this.this$1 = r1;
        ctx = obj;
    }

    @Override
    public void onAddFriend(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
            Logger2.info("ImFriendCoreImplTag", "onAddBuddyRes friendInfo = " + friendInfo.toString());
        }
    }
}
