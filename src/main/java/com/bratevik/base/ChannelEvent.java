package com.bratevik.base;

/**
 * An event the native side hands up: getCmd is its category (the SDK module or family that sent
 * it), getType its number within that category. decode and unmarshall read the same packet; a
 * packet overrides either, and decode reaches an unmarshall override.
 */
public abstract class ChannelEvent extends ProtocolReader {

    public abstract int getType();

    public abstract int getCmd();

    public int getCategory() {
        return getCmd();
    }

    public int getEventType() {
        return getType();
    }

    /**
     * This goes through unmarshall, so a packet that overrides only unmarshall is still read when
     * decode is called. The two call each other only through super, so neither override loops.
     */
    @Override
    public void decode(byte[] data) {
        unmarshall(data);
    }

    public void unmarshall(byte[] data) {
        super.decode(data);
    }
}
