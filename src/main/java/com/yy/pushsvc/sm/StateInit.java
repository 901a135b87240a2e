/*
 * Starting state before login. App register and deregister events are recorded with the service,
 * and network changes are passed on. A login response with code 200 stores the token and moves to
 * connecting, while any other code leaves the service here.
 */
package com.yy.pushsvc.sm;

import android.util.Log;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.PushLoginRes;

public class StateInit extends State {
	public StateInit() {
		Log.i("state", "constructor init.");
	}

	public void handleEvent(PushService context, int eventId, Object event) {
		Log.i("state", "stateinit. receive event, eventtype = " + eventId);

		if (eventId == EventType.INTERNAL_EVENT_APP_REGISTER) {
			context.onAppRegister((Integer) event);
		} else if (eventId == EventType.INTERNAL_EVENT_APP_DEREGISTER) {
			context.onAppDeregister((Integer) event);
		} else if (eventId == EventType.EVENT_LOGIN_RES) {
			PushLoginRes msg = (PushLoginRes) event;
			Log.i("state", "loginres, rescode = " + msg.resCode
					+ ", and token= " + msg.tokenID);
			if (msg.resCode == 200) {
				// A null token stays null rather than becoming a string.
				context.setTokenID(msg.tokenID == null ? null : new String(
						msg.tokenID));
				context.setState(new StateConnecting());
			}
		} else if (eventId == EventType.INTERNAL_EVENT_NETWORK_CHANGED) {
			context.resumeConnectivity((Boolean) event);
		}
	}
}
