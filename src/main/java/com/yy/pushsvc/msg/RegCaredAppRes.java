/*
 * Server reply to an app registration: an int count, that many int app keys, then an int result
 * code, which StateConnected only logs.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.util.LinkedList;
import java.util.List;

public class RegCaredAppRes extends Marshallable {
	public List<Integer> appKeys = new LinkedList<Integer>();
	public int resCode;

	public RegCaredAppRes() {
	}

	@Override
	public byte[] marshall() {
		pushInt(appKeys.size());
		for (Integer i : appKeys) {
			pushInt(i);
		}
		pushInt(resCode);
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		// The result code is read only after all the counted keys, so the count must match the
		// payload for resCode to be read correctly.
		int len = (int) this.popInt();
		while (len-- > 0) {
			int tempApp = (int) this.popInt();
			appKeys.add(tempApp);
		}
		resCode = (int) this.popInt();
	}
}
