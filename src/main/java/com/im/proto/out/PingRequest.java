/*
 * Request with command 2 and nothing beyond the base encoding.
 */
package com.im.proto.out;

/**
 * 创建IM中心的Ping命令对象
 * 
 */
public final class PingRequest extends BaseRequest {

	@Override
	public final int getCmd() {
		return 2;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
