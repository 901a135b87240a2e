/*
 * Builds an outgoing type-12 request that carries a collection of integer ids and an
 * integer-to-string map of names.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;
import java.util.Map;

public final class BatchQuery extends DefaultMessage {
	public Collection<Integer> ids;
	public Map<Integer, String> names;

	public BatchQuery(final Collection<Integer> ids, final Map<Integer, String> names) {
		this.ids = ids;
		this.names = names;
	}

	@Override
	public final int getType() {
		return 12;
	}

	@Override
	public final byte[] encode() {
		// The ids list is written before the names map, so the receiver must read them in that
		// order; super.encode() then returns the bytes.
		writeList(ids, Integer.class);
		writeMap(names, String.class);

		return super.encode();
	}
}
