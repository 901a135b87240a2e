package com.im.dispatch3;

import com.bratevik.base.ChannelEvent;

/**
 * Base for response handlers. forwardPacket hands an event to every watcher of the shared
 * dispatcher.
 */
public abstract class AbstractImDispatcher implements ByteCallback {
    ImDispatcher dispatcher;

    public AbstractImDispatcher(ImDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    public final void forwardPacket(ChannelEvent event){
        dispatcher.notifyWatchers(event);
    }

}
