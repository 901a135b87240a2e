/*
 * Command 10014 reply whose decode reads serverTime, clientTime and offset ints in that order.
 */
package com.bratevik.protocol;

public final class TimeSyncRes extends ProtocolMessage {
	public int serverTime;

	public int clientTime;

	public int offset;

	public TimeSyncRes() {
		command = 10014;
	}


	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.serverTime = this.readInt();
		this.clientTime = this.readInt();
		this.offset = this.readInt();
	}
}
