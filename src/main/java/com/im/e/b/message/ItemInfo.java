/*
 * Sets msgType to 16 and decodes an int itemId, a boolean stackable and a byte quality, then the
 * utf-8 name and icon strings.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class ItemInfo extends BaseMessage {
	public int itemId;
	public boolean stackable;
	public byte quality;
	public String name;
	public String icon;
	
	public ItemInfo() {
		msgType = 16;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);

		itemId = readInt();
		stackable = readBoolean();
		quality = readByte();
		name = readString("utf-8");
		icon = readString("utf-8");
	}
}
