/*
 * Holds a reference to its router and has no other state or behaviour.
 */
package com.bratevik.session;

public final class ReplyHandler {
    public MessageRouter router;

    public ReplyHandler(MessageRouter router) {
        this.router = router;
    }
}
