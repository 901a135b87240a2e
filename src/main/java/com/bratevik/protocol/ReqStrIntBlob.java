/*
 * Command 1 string request pushing id, subId and blob via pushBytes32, then the base text from
 * BaseStrReq.
 */
package com.bratevik.protocol;

public final class ReqStrIntBlob extends BaseStrReq {
	public byte[] blob;
	public int id;
	public int subId;

	public ReqStrIntBlob(int _id, int _subId, byte[] blob) {
		id = _id;
		subId = _subId;
		this.blob = blob;
	}

	@Override
	public final int getCmd() {
		return 1;
	}

	@Override
	public final byte[] marshall() {
		pushInt(id);
		pushInt(subId);
		pushBytes32(blob);

		return super.marshall();
	}
}
