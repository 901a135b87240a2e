/*
 * Sets msgType to 11 and decodes the ints type, code and state, then the utf-8 token and nickname
 * strings, then a trailing int expire.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class LoginResponse extends BaseMessage {
	public int type;
	public int code;
	public int state;
	public String token;
	public String nickname;
	public int expire;
	
	public LoginResponse() {
		msgType = 11;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		type = readInt();
		code = readInt();
		state = readInt();
		token = readString("utf-8");
		nickname = readString("utf-8");
		expire = readInt();
	}
}
