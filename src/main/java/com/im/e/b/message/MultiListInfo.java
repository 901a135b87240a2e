/*
 * Sets msgType to 17 and decodes two Integer lists (friendIds, blockIds), then an
 * Integer-to-IntListPacket map, then an Integer-to-String labels map.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.IntListPacket;
import com.bratevik.base.Marshallable;

import java.util.ArrayList;
import java.util.Map;

public class MultiListInfo extends BaseMessage {
	public ArrayList<Integer> friendIds;
	public ArrayList<Integer> blockIds;
	public Map<Integer, IntListPacket> friends;
	public Map<Integer, String> labels;

	public MultiListInfo() {
		msgType = 17;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		friendIds = (ArrayList) readList(ArrayList.class, Integer.class);
		blockIds = (ArrayList) readList(ArrayList.class, Integer.class);
		friends = readMap(Integer.class, IntListPacket.class);
		// Unlike the plain readMap above, labels is read with explicit length modes: E_NONE with
		// an empty charset for the keys, E_SHORT with utf-8 for the values.
		labels = readMapWithLen(Integer.class, Marshallable.ELenType.E_NONE, "", String.class, Marshallable.ELenType.E_SHORT, "utf-8");
	}
}
