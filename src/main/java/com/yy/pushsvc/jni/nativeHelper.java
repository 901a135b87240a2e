/*
 * Loads the native library once, when the class loads, and bridges calls both ways. Static native
 * methods send setup, start, stop and requests down, and native code calls onEvent, which forwards
 * to the stored handler.
 */
package com.yy.pushsvc.jni;

public class nativeHelper {
	static {
		System.loadLibrary("yypushsvc");
	}
	
	private INativeEventHandler eventHandler = null;
	
	public nativeHelper(INativeEventHandler handler) {
		this.eventHandler = handler;
		// The handler is stored before native init, so events that arrive through onEvent already
		// find it set.
		nativeInit();
	}
	
	public static native void setup(char clientType, byte[] pushServerUrl,
			byte[] secKey, byte[] deviceId, int uid);
	
	public static native void startService();
	
	public static native void stopService();

	public static native void sendRequest(int msgId, byte[] msgBody);
	
	public void onEvent(int msgId, byte[] msgBody) {
		eventHandler.onEvent(msgId, msgBody);
	}

	public native void nativeInit();
}
