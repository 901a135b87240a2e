/*
 * Decodes a user status reply into public fields after the base message fields. The constructor
 * sets the command number that getType reports.
 */
package com.bratevik.protocol;

/**
 * Command 10018: uid, sid, status, then reason bytes.
 */
public final class UserStatusRes extends ProtocolMessage {
	public int uid;

	public int sid;
	public int status;
	public byte[] reason;

	public UserStatusRes() {
		command = 10018;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		uid = readInt();
		sid = readInt();
		status = readInt();
		reason = readBytes();
	}
}
