/*
 * Database callback tied to one add-friend write: it keeps the context object that was passed to
 * that write, and it logs the saved friend only when an add result carries that same context.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;

class AddFriendDbClient extends AbstractImDbClient{
    final ImFriendEventHandler handler;
    final Object ctx;

    AddFriendDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;
    }

    @Override
    public void onAddFriend(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
            Logger2.info("ImFriendCoreImplTag", "onAddBuddyRes friendInfo = " + friendInfo.toString());
        }
    }
}
