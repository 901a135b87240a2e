/*
 * Sets msgType to 4 and decodes two maps keyed by Integer: first MixedMediaPacket infos, then
 * String names.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.MixedMediaPacket;

import java.util.Map;

public class MapResponse extends BaseMessage {
	public Map<Integer, MixedMediaPacket> infos;
	public Map<Integer, String> names;

	public MapResponse() {
		msgType = 4;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);

		// infos must be read before names, because the two maps lie back to back in the data.
		infos = readMap(Integer.class, MixedMediaPacket.class);
		this.names = readMap(Integer.class, String.class);
	}
}
