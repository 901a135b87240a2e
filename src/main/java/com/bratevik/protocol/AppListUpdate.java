/*
 * Command 10008 message whose decode reads the base fields, then the app-id int array.
 */
package com.bratevik.protocol;

public final class AppListUpdate extends ProtocolMessage {
	public int[] appIds;

	public AppListUpdate() {
		this.command = 10008;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.appIds = readIntArray();
	}
}
