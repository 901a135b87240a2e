/*
 * Outgoing type-37 request whose only body is the ids collection. It is written as a list of
 * Integer before super.encode() returns the bytes.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class IdListRequest extends DefaultMessage {
	public Collection<Integer> ids;

	public IdListRequest(final Collection<Integer> ids) {
		this.ids = ids;
	}

	@Override
	public final int getType() {
		return 37;
	}

	@Override
	public final byte[] encode() {
		writeList(ids, Integer.class);

		return super.encode();
	}
}
