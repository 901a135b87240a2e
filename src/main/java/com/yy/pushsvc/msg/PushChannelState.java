package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * The native channel's state: 1 is connected and 2 is broken; 0 and 3 send a connected machine
 * back to connecting.
 */
public class PushChannelState extends Marshallable {
	public int state;

	public PushChannelState() {
	}

	@Override
	public byte[] marshall() {
		// The field goes in before super.marshall takes the body.
		pushInt(state);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		// A body shorter than 4 bytes throws BufferUnderflowException.
		state = popInt();
	}
}
