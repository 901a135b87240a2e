/*
 * Base response with command 4. Unmarshall decodes the parent fields, then reads status, and
 * getType reports that status afterwards.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

public class BaseResp extends ChannelEvent {
	int status;

	@Override
	public final int getType() {
		return status;
	}

	@Override
	public final int getCmd() {
		return 4;
	}

	@Override
	public void unmarshall(byte[] bytes) {
		super.unmarshall(bytes);

		status = popInt();
	}
}
