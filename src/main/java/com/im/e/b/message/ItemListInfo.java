/*
 * Sets msgType to 29; its whole body is one list of StringTriplePacket elements.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.StringTriplePacket;

import java.util.ArrayList;

public class ItemListInfo extends BaseMessage {
	public ArrayList<StringTriplePacket> items;

	public ItemListInfo() {
		msgType = 29;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		// readList is given ArrayList.class, so the result is cast to a raw ArrayList, and that
		// cast is unchecked.
		items = (ArrayList) readList(ArrayList.class, StringTriplePacket.class);
	}
}
