/*
 * Outgoing type-22 request whose body is seq and then flags, both written as ints.
 */
package com.im.e.b.message;

import com.im.protocol.message.DefaultMessage;

public final class SeqRequest extends DefaultMessage {
	int seq;
	int flags;

	public SeqRequest(final int seq) {
		this.seq = seq;
		// This constructor sets flags to 0 for each request it builds.
		flags = 0;
	}

	@Override
	public final int getType() {
		return 22;
	}

	@Override
	public final byte[] encode() {
		writeInt(seq);
		writeInt(flags);

		return super.encode();
	}
}
