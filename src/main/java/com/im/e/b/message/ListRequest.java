/*
 * Outgoing type-34 request with no body fields of its own.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class ListRequest extends DefaultMessage {

	@Override
	public final int getType() {
		return 34;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
