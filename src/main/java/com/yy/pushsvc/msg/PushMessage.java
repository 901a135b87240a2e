package com.yy.pushsvc.msg;

/**
 * One message from the push server, as read from FetchPushMsgRes or PushMsgDirect.
 */
public class PushMessage {
	public int appKey;
	/**
	 * uid and msgID are 64-bit, while appKey and msgType are 32-bit.
	 */
	public long uid;
	public long msgID;
	public int msgType;
	public byte[] msgBody;
}
