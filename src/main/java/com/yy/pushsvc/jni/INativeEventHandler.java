package com.yy.pushsvc.jni;

/**
 * Receives the events the native push library raises through nativeHelper.onEvent.
 */
public interface INativeEventHandler {
	/**
	 * msgId says which event msgBody carries.
	 */
	void onEvent(int msgId, byte[] msgBody);
}
