/*
 * Command 10007 message whose decode reads the base fields, then an int array of app ids.
 */
package com.bratevik.protocol;

public final class AppListNotify extends ProtocolMessage {
	public int[] appIds;

	public AppListNotify() {
		this.command = 10007;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.appIds = readIntArray();
	}
}
