package com.yy.media.call;

/**
 * Payload for message 203: micState 1 is open, 2 closed.
 */
public final class MicStateInfo {

	/**
	 * Carried as the raw int; nothing here checks that it is 1 or 2.
	 */
	public int micState;

	public MicStateInfo(int micState) {
		this.micState = micState;
	}
}
