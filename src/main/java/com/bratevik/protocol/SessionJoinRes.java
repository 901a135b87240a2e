/*
 * Command 10001 join reply whose decode reads success, errorId, rootSid, flags and subSid in that
 * order.
 */
package com.bratevik.protocol;

public final class SessionJoinRes extends ProtocolMessage {
	public int subSid;

	public int errorId;

	public int rootSid;
	public boolean success;
	public int flags;

	public SessionJoinRes() {
		command = 10001;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.success = readBoolean();
		this.errorId = readInt();
		this.rootSid = readInt();
		this.flags = readInt();
		this.subSid = readInt();
	}

	/**
	 * For example, success true, errorId 0, rootSid 100 and subSid 5 give "ETSessJoinRes suc:true,
	 * errId:0, rootSid:100, subSid5". flags is not printed.
	 */
	@Override
	public final String toString() {
		StringBuilder localStringBuilder = new StringBuilder().append("ETSessJoinRes suc:").append(this.success).append(", errId:").append(this.errorId).append(", rootSid:").append(this.rootSid).append(", subSid")
		.append(this.subSid);
		return localStringBuilder.toString();
	}
}
