/*
 * Packet of type 3 that reads three byte arrays in the fixed order header, body, trailer.
 */
package com.im.proto.out;

/**
 * Bytes类型的数据包
 * 
 */
public class BytesPacket extends BasePacket {
	
	public byte[] header;
	public byte[] body;
	public byte[] trailer;

	public BytesPacket() {
		type = 3;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
		this.header = this.popBytes();
		this.body = this.popBytes();
		this.trailer = this.popBytes();
	}
}
