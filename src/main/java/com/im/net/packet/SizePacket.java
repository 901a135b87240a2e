/*
 * Decodes a message tagged '?' with four ints read into width, height, offsetX and offsetY, in
 * that order.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class SizePacket extends BaseMessage {

	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	
	public SizePacket() {
		this.msgType = (byte) '?';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		width = readInt();
		height = readInt();
		offsetX = readInt();
		offsetY = readInt();
	}
	
}
