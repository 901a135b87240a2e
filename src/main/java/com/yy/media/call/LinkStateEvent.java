/*
 * Link state payload: the relay sends 1 for connected, 2 otherwise.
 */
package com.yy.media.call;

public final class LinkStateEvent {
	
	public int state;
	
	public LinkStateEvent(int state) {
		this.state = 0;
		this.state = state;
	}
}
