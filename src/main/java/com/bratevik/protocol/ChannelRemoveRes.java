package com.bratevik.protocol;

/**
 * Packet type 18: the channel removed from the user's channel list.
 */
public final class ChannelRemoveRes extends BinaryPacket {
    public ChannelRemoveRes() {
        packetType = 18;
    }

    public int sid;

    @Override
    public final void unmarshall(byte[] b) {
        // super wraps the packet first, so sid is its first int.
        super.unmarshall(b);
        sid = popInt();
    }
}
