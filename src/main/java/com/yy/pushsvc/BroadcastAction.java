package com.yy.pushsvc;

/**
 * What an app does with the push payloads and tokens that reach it; added through
 * PushMgr.addBroadcastAction.
 */
public interface BroadcastAction {
	/**
	 * Every added action gets each payload, in the order the actions were added.
	 */
	void onPushMsgReceived(long uid, byte[] payload);

	void onTokenReceived(byte[] token);
}
