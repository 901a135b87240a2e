package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * Keepalive ping; it has no body.
 */
public class APPing extends Marshallable {
	public APPing() {
		// Only the type is set, so marshall gives an empty body.
		setType(EventType.EVENT_PING);
	}
}
