/*
 * Command 2, kind 4 request laid out like ReqStrArray: arr, then the base text.
 */
package com.bratevik.protocol;

public final class ReqStrIntArray extends BaseStrReq {
	public int[] arr;

	public ReqStrIntArray(int[] _arr) {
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
