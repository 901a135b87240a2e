package com.bratevik.protocol;

/**
 * Packet type 3 carrying the network state (0 wifi, 1 mobile, 2 none) in its one int.
 */
public final class NetworkChange extends BasePacket {
	private int channelId;

	public NetworkChange(int channelId) {
		this.channelId = 0;
		this.channelId = channelId;
	}

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final byte[] encode() {
		// This is pushed before super.encode, which returns and clears the body, so each encode
		// gives just this one int.
		writeInt(this.channelId);
		return super.encode();
	}
}
