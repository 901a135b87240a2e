/*
 * Waits for the channel to come up. When the channel reports state 1, it registers all stored
 * non-zero app keys and moves to connected; state 2 moves to broken. A login response with code
 * 200 stores the token and registers the same keys without changing state. App registrations here
 * are only recorded.
 */
package com.yy.pushsvc.sm;

import android.util.Log;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.PushChannelState;
import com.yy.pushsvc.msg.PushLoginRes;
import com.yy.pushsvc.msg.RegCaredApp;

import java.util.List;

public class StateConnecting extends State {
	public StateConnecting() {
		Log.i("state", "connecting");
	}

	public void handleEvent(PushService context, int eventId, Object event) {
		Log.i("state", "state connecting. receive event, eventtype = "
				+ eventId);
		if (eventId == EventType.EVENT_CHANNEL_STATE) {
			PushChannelState msg = (PushChannelState) event;
			Log.i("state", "channel changed. msg.state == " + msg.state);
			if (msg.state == 1) {
				Log.i("state", "channel changed.. register apps. ");
				RegCaredApp rca = new RegCaredApp();
				// On channel-up the device id also fills the token field, whereas the
				// login-response path uses the stored token.
				rca.deviceID = context.getDeviceID().getBytes();

				rca.tokenID = context.getDeviceID().getBytes();

				List<Integer> appkeys = context.getAllRegisterAppKeys();

				for (Integer appkey : appkeys) {
					Log.i("state",
							"channel changed.. registering appid = " + appkey);
					// Key 0 is skipped, so stored keys [0, 4] send one registration for 4. A list
					// that is empty or holds only 0 sends nothing.
					if (appkey == 0) {
						continue;
					}
					rca.appKeys.add(appkey);
				}
				if (rca.appKeys.size() > 0) {
					context.getNetworkTransceiver().sendRequest(
							EventType.EVENT_REG_CARED_APP, rca.marshall());
				}
				// The state changes whether or not a registration was sent.
				context.setState(new StateConnected());
			} else if (msg.state == 2) {
				context.setState(new StateConnectionBroken());
			}
		} else if (eventId == EventType.INTERNAL_EVENT_APP_REGISTER) {
			Integer intEvent = (Integer) event;
			context.onAppRegister(intEvent);
		} else if (eventId == EventType.INTERNAL_EVENT_APP_DEREGISTER) {
			context.onAppDeregister((Integer) event);
		} else if (eventId == EventType.EVENT_LOGIN_RES) {
			PushLoginRes msg = (PushLoginRes) event;
			if (msg.resCode == 200) {
				// A null token from the server is stored as null instead of being made into a
				// string.
				context.setTokenID(msg.tokenID == null ? null : new String(
						msg.tokenID));
				RegCaredApp rca = new RegCaredApp();
				rca.deviceID = context.getDeviceID().getBytes();
				rca.tokenID = context.getTokenID().getBytes();

				List<Integer> appkeys = context.getAllRegisterAppKeys();
				for (Integer appkey : appkeys) {
					if (appkey == 0) {
						continue;
					}
					Log.i("state", "add app id=" + appkey + "to caredappkeys.");
					rca.appKeys.add(appkey);
				}
				if (rca.appKeys.size() > 0) {
					context.getNetworkTransceiver().sendRequest(
							EventType.EVENT_REG_CARED_APP, rca.marshall());
				}
			}
		} else if (eventId == EventType.INTERNAL_EVENT_NETWORK_CHANGED) {
			context.resumeConnectivity((Boolean) event);
		}
	}
}
