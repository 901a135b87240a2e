/*
 * Base for the service states: each subclass handles events. A shared static map keeps pending
 * timers by key, so one state can cancel a timer that another state scheduled.
 */
package com.yy.pushsvc.sm;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.SMTimerEvent;

import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

public abstract class State {
	private static Map<String, SMTimer> timerTasks = new TreeMap<String, SMTimer>();

	protected static String SM_TIMER_KEY_FORCEOUT_TIMER = "SM_FORCED_OUT_TIMER";

	public abstract void handleEvent(PushService context, int eventId,
			Object event);

	protected boolean scheduleTimer(PushService context, SMTimerEvent event,
			long deltaTime) {
		// Without a key the timer could never be looked up to cancel, so nothing is scheduled and
		// false is returned.
		if (event.key == null) {
			return false;
		}
		SMTimer t = new SMTimer(context, event);
		timerTasks.put(event.key, t);
		// A daemon Timer does not keep the process alive; deltaTime is in milliseconds.
		new Timer(true).schedule(t, deltaTime);
		return true;
	}

	public static void stopTimer(String timerKey) {
		SMTimer timer = timerTasks.remove(timerKey);
		if (timer != null) {
			timer.cancel();
		}
	}

}
