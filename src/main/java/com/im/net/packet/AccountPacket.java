/*
 * Decodes an incoming message, tagged with type byte 'E', whose whole payload is one nested
 * UserProfilePacket object.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.UserProfilePacket;

public class AccountPacket extends BaseMessage {

	public UserProfilePacket account;
	
	public AccountPacket() {
		this.msgType = (byte) 'E';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		account = (UserProfilePacket) this.readObject(UserProfilePacket.class);
	}
	
}
