/*
 * Bodyless request whose only setting is its EVENT_UNREG_PUSH_APP type.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

public class UnregPushApp extends Marshallable {
	public UnregPushApp() {
		setType(EventType.EVENT_UNREG_PUSH_APP);
	}
}
