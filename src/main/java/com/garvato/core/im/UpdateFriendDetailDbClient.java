/*
 * Database callback created for each friend detail write. It keeps the handler and the context
 * object, and on an update result it only compares that context with its own.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

class UpdateFriendDetailDbClient extends AbstractImDbClient{

    final ImFriendEventHandler handler;
    final Object ctx;

    UpdateFriendDetailDbClient(ImFriendEventHandler handler, Object context){
        super();
        this.handler = handler;
        ctx = context;

    }

    @Override
    public void onUpdateFriendInfo(ImFriendInfo friendInfo, Object context, CoreError error) {
        if (context.equals(ctx)) {
        }
    }

}
