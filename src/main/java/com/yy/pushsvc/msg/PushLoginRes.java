package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * The login answer: 200 is success, and then tokenID is the device's push token.
 */
public class PushLoginRes extends Marshallable {
	public int resCode;
	public byte[] tokenID;

	public PushLoginRes() {
	}

	@Override
	public byte[] marshall() {
		pushInt(resCode);
		// A null tokenID throws, even when resCode is not 200.
		pushBytes(tokenID);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		// Reads in the same order marshall writes them.
		resCode = popInt();
		tokenID = popBytes();
	}
}
