/*
 * One shared dispatcher, created when the class loads, that calls each registered action in the
 * order it was added.
 */
package com.yy.pushsvc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each payload and token that YYPushReceiver gets to every BroadcastAction added.
 */
public class PushAppMsgHandler {
	private static PushAppMsgHandler instance = new PushAppMsgHandler();

	/**
	 * Copy-on-write, so adding or removing an action during dispatch leaves a running loop on the
	 * old list.
	 */
	private List<BroadcastAction> actions = new CopyOnWriteArrayList<BroadcastAction>();

	public static PushAppMsgHandler getInstance() {
		return instance;
	}

	/**
	 * Duplicates are kept, so an action added twice is called twice per event.
	 */
	public void addBroadcastAction(BroadcastAction action) {
		actions.add(action);
	}

	/**
	 * Removes only the first occurrence of the action.
	 */
	public void removeBroadcastAction(BroadcastAction action) {
		actions.remove(action);
	}

	public void onPushMsgReceived(long uid, byte[] payload) {
		for (BroadcastAction action : actions) {
			action.onPushMsgReceived(uid, payload);
		}
	}

	public void onTokenReceived(byte[] token) {
		for (BroadcastAction action : actions) {
			action.onTokenReceived(token);
		}
	}
}
