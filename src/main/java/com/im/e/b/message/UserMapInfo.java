/*
 * Sets msgType to 43; its body is one map from Integer keys to ByteIntPacket values, read through
 * readMap.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ByteIntPacket;

import java.util.Map;

public class UserMapInfo extends BaseMessage {
	public Map<Integer, ByteIntPacket> infoMap;

	public UserMapInfo() {
		msgType = 43;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);

		infoMap = readMap(Integer.class, ByteIntPacket.class);
	}
}
