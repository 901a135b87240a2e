package com.yy.pushsvc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of the push messages. A message pushes its fields and then calls super.marshall() for the
 * body; unmarshall sets the body and the message pops its fields in the same order. Values are
 * little-endian: an int in 4 bytes, a 64-bit int in 8, bytes after a 4-byte length. The type is
 * sent beside the body, not in it.
 */
public class Marshallable {
	private int type;
	/**
	 * Starts at 64 bytes and grows through room as values are pushed.
	 */
	private ByteBuffer out = newBody();
	private ByteBuffer in;

	private static ByteBuffer newBody() {
		return ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
	}

	protected void setType(int type) {
		this.type = type;
	}

	private ByteBuffer room(int size) {
		if (out.remaining() < size) {
			// Grows to double the size or to exactly enough, whichever is larger. With 60 of 64
			// bytes used, a 100-byte push gives max(128, 160) = 160.
			ByteBuffer bigger = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + size))
					.order(ByteOrder.LITTLE_ENDIAN);
			// The flip limits the copy to the bytes written so far.
			out.flip();
			bigger.put(out);
			out = bigger;
		}
		return out;
	}

	protected void pushInt(int value) {
		room(4).putInt(value);
	}

	protected void pushInt64(long value) {
		room(8).putLong(value);
	}

	protected void pushBytes(byte[] value) {
		// The 4-byte length goes before the bytes. A null array throws NullPointerException here.
		room(4 + value.length).putInt(value.length).put(value);
	}

	protected int popInt() {
		return in.getInt();
	}

	protected long popInt64() {
		return in.getLong();
	}

	protected byte[] popBytes() {
		// The length comes from the body itself. Every pop needs unmarshall to have run first,
		// because in stays null until then.
		byte[] value = new byte[in.getInt()];
		in.get(value);
		return value;
	}

	/**
	 * Returns the values pushed so far and starts an empty body, so marshalling again gives the
	 * same bytes.
	 */
	public byte[] marshall() {
		byte[] body = new byte[out.position()];
		out.flip();
		out.get(body);
		out = newBody();
		return body;
	}

	public void unmarshall(byte[] o) {
		unmarshall(ByteBuffer.wrap(o).order(ByteOrder.LITTLE_ENDIAN));
	}

	/**
	 * Uses the buffer's own byte order and current position. Only the byte[] form sets
	 * little-endian.
	 */
	public void unmarshall(ByteBuffer bb) {
		in = bb;
	}
}
