package com.yy.media.call;

/**
 * Payload for message 103: state 1 while video renders, 0 when it does not.
 */
public final class VideoRenderStatusInfo {

	/**
	 * Held as received; nothing here checks that it is 0 or 1.
	 */
	public int state;

	public VideoRenderStatusInfo(int state) {
		this.state = state;
	}
}
