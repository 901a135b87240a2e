/*
 * Sets msgType to 36; after the base decode, its body is a single ExtraInfoPacket read through
 * readObject.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ExtraInfoPacket;

public class ProfileInfo extends BaseMessage {
	public ExtraInfoPacket profile;

	public ProfileInfo() {
		msgType = 36;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);

		profile = (ExtraInfoPacket) readObject(ExtraInfoPacket.class);
	}
}
