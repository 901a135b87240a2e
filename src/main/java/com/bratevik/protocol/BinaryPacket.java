package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

/**
 * Base for the login module's events (command 0); the type is the packet type each subclass sets.
 */
public class BinaryPacket extends ChannelEvent {
    /**
     * This is 0 until a subclass constructor sets it, and only classes in this package can set it.
     */
    int packetType;

    @Override
    public final int getType() {
        return packetType;
    }

    @Override
    public final int getCmd() {
        return 0;
    }
}
