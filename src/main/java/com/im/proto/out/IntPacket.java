/*
 * Packet of type 1 that reads one int into value after base decoding.
 */
package com.im.proto.out;

/**
 * Int类型的数据包
 * 
 */
public class IntPacket extends BasePacket {

	public int value;

	public IntPacket() {
		this.type = 1;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
		this.value = this.popInt();
	}
}
