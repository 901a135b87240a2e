/*
 * Outgoing type-36 request that writes no fields of its own.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class StopRequest extends DefaultMessage {

	@Override
	public final int getType() {
		return 36;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
