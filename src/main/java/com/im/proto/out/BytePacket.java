/*
 * Packet of type 8 that reads a single flag byte after base decoding.
 */
package com.im.proto.out;

/**
 * Byte类型的数据包
 * 
 */
public class BytePacket extends BasePacket {

	public byte flag;

	public BytePacket() {
		type = 8;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
		this.flag = this.popByte();
	}
}
