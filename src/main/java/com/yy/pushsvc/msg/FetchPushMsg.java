/*
 * Request for pending push messages, encoded as one int limit; StateConnected sets it to the
 * notified count plus a buffer.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

public class FetchPushMsg extends Marshallable {
	public int maxMsgLimit;
	/**
	 * Added to the notified count, so 5 pending messages give a limit of 25.
	 */
	public static int FETCH_PUSH_MSG_LIMIT_BUFFER = 20;
	
	public FetchPushMsg() {
		super.setType(EventType.EVENT_FETCH_PUSH_MSG);
	}

	@Override
	public byte[] marshall() {
		pushInt(maxMsgLimit);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		maxMsgLimit = (int) popInt();
	}

}
