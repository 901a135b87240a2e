/*
 * Sets msgType to 3; after the base decode, its body is one ExtendedDetailPacket read through
 * readObject and cast into auth.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ExtendedDetailPacket;

public class AuthInfo extends BaseMessage {
	public ExtendedDetailPacket auth;

	public AuthInfo() {
		msgType = 3;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		auth = (ExtendedDetailPacket) readObject(ExtendedDetailPacket.class);
	}
}
