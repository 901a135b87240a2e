/*
 * Sets msgType to 38; its whole body is one list of Integer values, cast from the raw ArrayList
 * that readList returns.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

import java.util.ArrayList;

public class UserListResponse extends BaseMessage {
	public ArrayList<Integer> users;
	
	public UserListResponse() {
		msgType = 38;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		users = (ArrayList) readList(ArrayList.class, Integer.class);
	}
}
