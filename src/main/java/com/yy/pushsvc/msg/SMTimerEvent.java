package com.yy.pushsvc.msg;

/**
 * Raised as INTERNAL_EVENT_SM_TIMER when a state machine timer fires; key names the timer.
 */
public class SMTimerEvent {
	/**
	 * An SMTimer sends this same object every time it runs.
	 */
	public String key;
}
