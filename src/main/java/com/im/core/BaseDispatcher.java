package com.im.core;

import com.bratevik.base.ChannelEvent;
import com.im.dispatch3.ByteCallback;

/**
 * Base for response handlers. post hands an event to every watcher of the shared
 * dispatcher.
 */
public abstract class BaseDispatcher implements ByteCallback {
    BaseModule dispatcher;

    public BaseDispatcher(BaseModule dispatcher){
        this.dispatcher = dispatcher;
    }

    /**
     * The watchers run on the caller's thread before post returns.
     */
    public final void post(ChannelEvent event){
        dispatcher.notifyWatchers(event);
    }

}
