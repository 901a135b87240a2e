/*
 * Command 10016 room reply: six ints are read in the order roomId, channelId, ownerUid, micCount,
 * maxUsers, status, then one extra byte block.
 */
package com.bratevik.protocol;

public final class RoomInfoRes extends ProtocolMessage {
	public int roomId;

	public int channelId;
	public int ownerUid;
	public int micCount;
	public int maxUsers;
	public int status;
	public byte[] extraData;

	public RoomInfoRes() {
		this.command = 10016;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.roomId = this.readInt();
		this.channelId = this.readInt();
		this.ownerUid = this.readInt();
		this.micCount = this.readInt();
		this.maxUsers = this.readInt();
		this.status = this.readInt();
		this.extraData = this.readBytes();
	}
}
