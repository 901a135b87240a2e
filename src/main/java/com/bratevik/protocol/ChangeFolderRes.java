/*
 * Command 39 reply carrying uid, subSid and result ints, read in that order after the base fields.
 */
package com.bratevik.protocol;

public final class ChangeFolderRes extends ProtocolMessage {
	public int uid;
	public int subSid;
	public int result;

	public ChangeFolderRes() {
		this.command = 39;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.uid = this.readInt();
		this.subSid = this.readInt();
		this.result = this.readInt();
	}

	/**
	 * Puts result first. For example, result 0, uid 5 and subSid 7 print as "ETChangeFolderRes
	 * res:0 uid 5 subsid 7".
	 */
	@Override
	public final String toString() {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("ETChangeFolderRes res:").append(this.result)
				.append(" uid ").append(this.uid).append(" subsid ")
				.append(this.subSid);
		return localStringBuilder.toString();
	}
}
