/*
 * Decodes four byte-array fields (title, description, url, payload) from a little-endian buffer.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class InternalServiceBroadcastMsg extends Marshallable {
	public byte[] title;
	public byte[] description;
	public byte[] url;
	public byte[] payload;

	public InternalServiceBroadcastMsg() {
	}

	@Override
	public void unmarshall(byte[] o) {
		ByteBuffer bb = ByteBuffer.wrap(o);
		// The byte order is set before the buffer goes to the base class, because every later pop
		// reads through that buffer.
		bb.order(ByteOrder.LITTLE_ENDIAN);
		super.unmarshall(bb);
		// One leading int is read and discarded, so the pops that follow line up with title.
		this.popInt();
		title = this.popBytes();
		description = this.popBytes();
		url = this.popBytes();
		payload = this.popBytes();
	}

}
