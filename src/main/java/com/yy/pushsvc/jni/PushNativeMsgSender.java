/*
 * Holds the service and starts environment setup by constructing a PushInitEnv from the push url,
 * key, device id and uid.
 */
package com.yy.pushsvc.jni;

import com.yy.pushsvc.PushService;

public class PushNativeMsgSender {
	public PushService mContext;

	public PushNativeMsgSender(PushService context) {
		mContext = context;
	}

	public void InitEnv(byte[] PushUrl, byte[] PushSeckey, byte[] DeviceID,
			int dwUID) {
		new PushInitEnv(PushUrl, PushSeckey, DeviceID, dwUID);
	}
}
