/*
 * Sets msgType to 7 and decodes three ints (level, rank, score) followed by a single byte flag.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class ServerStatus extends BaseMessage {
	public int level;
	public int rank;
	public int score;
	public byte flag;
	
	public ServerStatus() {
		msgType = 7;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		level = readInt();
		rank = readInt();
		score = readInt();
		flag = readByte();
	}
}
