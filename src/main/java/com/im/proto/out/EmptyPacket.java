/*
 * Packet of type 2 with no body, so only its type carries meaning.
 */
package com.im.proto.out;

/**
 * 空包，不带数据，通过type来识别
 * 
 */
public class EmptyPacket extends BasePacket {

	public EmptyPacket() {
		type = 2;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
	}
}
