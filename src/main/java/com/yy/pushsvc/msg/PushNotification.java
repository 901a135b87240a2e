/*
 * Tells how many messages wait on the server; decoding reads one int into msgCount, which sets the
 * next fetch limit.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

public class PushNotification extends Marshallable {
	public int msgCount;

	public PushNotification() {

	}

	@Override
	public byte[] marshall() {
		pushInt(msgCount);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		msgCount = (int) this.popInt();
	}

}
