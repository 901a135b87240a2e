/*
 * Pairs the router with a PushRegistry built for it; dispatchMessage reads both fields.
 */
package com.bratevik.session;

public final class MessageHandlers {
    MessageRouter router;
    PushRegistry pushHandler;

    public MessageHandlers(MessageRouter router) {
        this.router = router;
        this.pushHandler = new PushRegistry(router);
    }
}
