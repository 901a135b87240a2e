package com.yy.mobile;

/**
 * The bus between the protocol SDK and the cores: the SDK's managers post their events to it
 * with sendEvent, and the cores' handlers register on it.
 */
public class ProtoEventHandler extends SdkEventBus {

    public void registerHandler(SdkEventHandler handler) {
        // The bus keeps its handlers in a set, so a handler registered twice gets each event once.
        addHandler(handler);
    }
}
