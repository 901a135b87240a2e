/*
 * Command 2 request, kind 4 from its parent, pushing arr before the base text.
 */
package com.bratevik.protocol;

public final class ReqStrArray extends BaseStrReq {
	public int[] arr;

	public ReqStrArray(int[] _arr) {
		arr = _arr;
	}

	@Override
	public final int getCmd() {
		return 2;
	}

	@Override
	public final byte[] marshall() {
		pushIntArray(arr);

		return super.marshall();
	}
}
