package com.bratevik.protocol;

/**
 * Packet type 3 carrying a single channel id.
 */
public final class ChannelPacket extends BasePacket {
	private int channelId;

	public ChannelPacket(int channelId) {
		this.channelId = 0;
		this.channelId = channelId;
	}

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final byte[] encode() {
		writeInt(this.channelId);
		return super.encode();
	}
}
