/*
 * Request with command 3 whose body is the single int seq given to the constructor.
 */
package com.im.proto.out;

/**
 * 创建IM中心的取SEQ命令对象
 * 
 */
public final class SeqRequest extends BaseRequest {

	private int seq = 0;

	public SeqRequest(int seqParam) {
		seq = seqParam;
	}

	@Override
	public final int getCmd() {
		return 3;
	}

	@Override
	public final byte[] encode() {
		pushInt(seq);
		return super.encode();
	}
}
