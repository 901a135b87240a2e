/*
 * Sets msgType to 21 and decodes an int code followed by a boolean enabled flag.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class ToggleResponse extends BaseMessage {
	public int code;
	public boolean enabled;
	
	public ToggleResponse() {
		msgType = 21;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		code = readInt();
		enabled = readBoolean();
	}
}
