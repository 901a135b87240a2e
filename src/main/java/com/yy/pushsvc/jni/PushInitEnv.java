package com.yy.pushsvc.jni;

import com.yy.pushsvc.Marshallable;
import com.yy.pushsvc.msg.EventType;

/**
 * The environment the native push library starts with: server url, security key, device id and
 * uid.
 */
public class PushInitEnv extends Marshallable {
	public byte[] pushUrl;
	public byte[] pushSeckey;
	public byte[] deviceID;
	public int uid;

	public PushInitEnv(byte[] pushUrl, byte[] pushSeckey, byte[] deviceID, int uid) {
		setType(EventType.EVENT_PUSH_INIT_ENV);
		this.pushUrl = pushUrl;
		this.pushSeckey = pushSeckey;
		this.deviceID = deviceID;
		this.uid = uid;
	}

	@Override
	public byte[] marshall() {
		pushBytes(pushUrl);
		pushBytes(pushSeckey);
		pushBytes(deviceID);
		pushInt(uid);
		return super.marshall();
	}
}
