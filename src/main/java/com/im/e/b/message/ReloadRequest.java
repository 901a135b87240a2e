/*
 * Outgoing type-27 request that writes no fields of its own before super.encode().
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class ReloadRequest extends DefaultMessage {

	@Override
	public final int getType() {
		return 27;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
