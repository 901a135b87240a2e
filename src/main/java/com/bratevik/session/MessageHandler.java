/*
 * Callback that takes one raw pushed payload, chosen by type id in PushRegistry.
 */
package com.bratevik.session;

public interface MessageHandler {
    void handle(byte[] data);
}
