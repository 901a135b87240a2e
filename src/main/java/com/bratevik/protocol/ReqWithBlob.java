/*
 * Command 2 request of kind 1 pushing the int name, then binary via pushBytes, before the base
 * type and text.
 */
package com.bratevik.protocol;

public final class ReqWithBlob extends BaseReqMsg {
	private int name;
	private byte[] binary;

	public ReqWithBlob(int type, int name, byte[] binary) {
		this.type = type;

		this.name = name;
		this.binary = binary;
	}

	@Override
	public final int getCmd() {
		return 2;
	}

	@Override
	public final byte[] marshall() {
		pushInt(name);
		pushBytes(binary);
		return super.marshall();
	}
}
