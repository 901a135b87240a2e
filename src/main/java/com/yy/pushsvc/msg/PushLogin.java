/*
 * Login request typed EVENT_LOGIN; account then password are pushed before the base marshalls, and
 * popped in that order after it unmarshalls.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

public class PushLogin extends Marshallable {
	public byte[] account;
	public byte[] passwd;

	public PushLogin() {
		setType(EventType.EVENT_LOGIN);
	}

	@Override
	public byte[] marshall() {
		pushBytes(account);
		pushBytes(passwd);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		account = popBytes();
		passwd = popBytes();
	}
}
