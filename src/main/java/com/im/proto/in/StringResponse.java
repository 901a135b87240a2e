/*
 * Response of type 2 that, after base decoding, reads one UTF-8 string into text.
 */
package com.im.proto.in;

/**
 * String类型的数据包
 * 
 */
public class StringResponse extends BaseResponse {

	public String text;

	public StringResponse() {
		this.type = 2;
	}

	@Override
	public final void decode(byte[] v) {
		super.decode(v);
		this.text = this.popString("utf-8");
	}
}
