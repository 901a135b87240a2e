/*
 * Sets msgType to 28; its whole body is one list of IntStringBytePacket entries, cast from the raw
 * ArrayList that readList returns.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.IntStringBytePacket;

import java.util.ArrayList;

public class ObjectListInfo extends BaseMessage {
	public ArrayList<IntStringBytePacket> entries;

	public ObjectListInfo() {
		msgType = 28;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		entries = (ArrayList) readList(ArrayList.class, IntStringBytePacket.class);
	}
}
