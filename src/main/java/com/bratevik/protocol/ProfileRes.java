/*
 * Command 3 profile reply. decode reads uid and sid, then the nickname and text blocks, then a
 * count of keyed attribute blocks. The attribute blocks are stored in the attributes map.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;

public final class ProfileRes extends ProtocolMessage {
	public String text;
	public int uid;
	public int sid;
	public String nick;
	/**
	 * Initialized at declaration, so attributes is non-null even before decode.
	 */
	public SparseArray<byte[]> attributes = new SparseArray();

	public ProfileRes() {
		this.command = 3;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.uid = this.readInt();
		this.sid = this.readInt();
		byte[] paramArrayOfNickname = this.readBytes();
		byte[] paramArrayOfDescription = this.readBytes();
		// Nickname is decoded as UTF-8 but text as UTF-16LE; an unsupported encoding only
		// prints the trace.
		try {
			this.nick = new String(paramArrayOfNickname, "utf-8");
			this.text = new String(paramArrayOfDescription, "utf-16LE");
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		// Attribute count from the wire. With 0, the loop returns at once and the map stays empty.
		int i = this.readInt();
		for (int j = 0;; j++) {
			if (j >= i) {
				return;
			} else {
				int k = this.readInt();
				byte[] paramArrayOfAttribute = this.readBytes();
				// A null block is skipped, so its key stays absent. A repeated key keeps the last
				// block.
				if (paramArrayOfAttribute == null)
					continue;
				this.attributes.put(k, paramArrayOfAttribute);
			}
		}
	}

}
