/*
 * Packet of type 100 that reads one int result code after base decoding.
 */
package com.im.proto.out;

/**
 * 结果类型的数据包
 * 
 */
public class ResultPacket extends BasePacket {

	public int code;

	public ResultPacket() {
		type = 100;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
		this.code = this.popInt();
	}
}
