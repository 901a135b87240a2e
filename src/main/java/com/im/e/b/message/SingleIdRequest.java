/*
 * Outgoing type-11 request whose body is the single int targetId, written before super.encode()
 * returns the bytes.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class SingleIdRequest extends DefaultMessage {
	public int targetId;

	public SingleIdRequest(final int targetId) {
		this.targetId = targetId;
	}

	@Override
	public final int getType() {
		return 11;
	}

	@Override
	public final byte[] encode() {
		writeInt(targetId);

		return super.encode();
	}
}
