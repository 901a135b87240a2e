/*
 * Registers app keys for this device. The encoding is the device id bytes, the token bytes, an int
 * count, then each key as an int.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.util.LinkedList;
import java.util.List;

public class RegCaredApp extends Marshallable {
	public byte[] deviceID;
	public byte[] tokenID;
	public List<Integer> appKeys = new LinkedList<Integer>();

	public RegCaredApp() {
		setType(EventType.EVENT_REG_CARED_APP);
	}

	@Override
	public byte[] marshall() {
		pushBytes(deviceID);
		pushBytes(tokenID);
		// The count comes before the keys, so keys [7, 9] encode as 2, 7, 9.
		pushInt(appKeys.size());
		for (int i = 0; i < appKeys.size(); i++) {
			pushInt(appKeys.get(i));
		}
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {

	}

}
