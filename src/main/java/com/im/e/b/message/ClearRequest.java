/*
 * Outgoing type-35 request that adds nothing of its own before super.encode().
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class ClearRequest extends DefaultMessage {

	@Override
	public final int getType() {
		return 35;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
