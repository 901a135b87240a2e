package com.yy.pushsvc.sm;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.SMTimerEvent;

import java.util.TimerTask;

/**
 * A state machine timer: when it fires, its event goes to the service's handler, which passes it
 * to the state of that moment.
 */
public class SMTimer extends TimerTask {
	private PushService context;
	private SMTimerEvent event;

	/**
	 * A TimerTask can be scheduled only once, so each scheduling needs a new SMTimer.
	 */
	public SMTimer(PushService context, SMTimerEvent event) {
		this.context = context;
		this.event = event;
	}

	@Override
	public void run() {
		// run is on the Timer's thread. The event is posted to the main thread, where the current
		// state handles it.
		context.sendEventToServiceOnMainThread(EventType.INTERNAL_EVENT_SM_TIMER, event);
	}
}
