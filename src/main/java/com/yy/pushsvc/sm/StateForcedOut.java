/*
 * Waits out the forced-out period. The timer set by StateConnected ends it by restoring
 * connectivity and moving to connecting. A network loss instead cancels that timer and moves to
 * broken.
 */
package com.yy.pushsvc.sm;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.SMTimerEvent;

public class StateForcedOut extends State {

	@Override
	public void handleEvent(PushService context, int eventId, Object event) {
		if (eventId == EventType.INTERNAL_EVENT_SM_TIMER) {
			SMTimerEvent timerEvent = (SMTimerEvent) event;
			if (timerEvent.key == SM_TIMER_KEY_FORCEOUT_TIMER) {
				context.resumeConnectivity(true);
				context.setState(new StateConnecting());
			}
		} else if (eventId == EventType.INTERNAL_EVENT_NETWORK_CHANGED) {
			if (!(Boolean) event) {
				// The timer is cancelled before leaving, so it does not fire after the state
				// change.
				stopTimer(SM_TIMER_KEY_FORCEOUT_TIMER);
				context.setState(new StateConnectionBroken());
			}
		}
	}
}
