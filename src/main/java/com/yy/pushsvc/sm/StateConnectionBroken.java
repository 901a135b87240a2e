/*
 * Waits for the channel to recover. On state 1 it re-registers every stored non-zero app key with
 * the stored token and moves to connected; other channel states are ignored. Network changes are
 * only passed to the service.
 */
package com.yy.pushsvc.sm;

import android.util.Log;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.PushChannelState;
import com.yy.pushsvc.msg.RegCaredApp;

import java.util.List;

public class StateConnectionBroken extends State {
	public StateConnectionBroken() {
		Log.i("state", "statebroken.");
	}

	public void handleEvent(PushService context, int eventId, Object event) {
		Log.i("state", "statebroken. receive event, eventtype = " + eventId);
		if (eventId == EventType.EVENT_CHANNEL_STATE) {
			PushChannelState msg = (PushChannelState) event;
			Log.i("state", "statebroken. msg.state == " + msg.state);
			if (msg.state == 1) {
				RegCaredApp rca = new RegCaredApp();
				rca.deviceID = context.getDeviceID().getBytes();

				rca.tokenID = context.getTokenID().getBytes();

				List<Integer> appkeys = context.getAllRegisterAppKeys();
				for (Integer appkey : appkeys) {
					if (appkey == 0) {
						continue;
					}
					rca.appKeys.add(appkey);
				}
				if (rca.appKeys.size() > 0) {
					context.getNetworkTransceiver().sendRequest(
							EventType.EVENT_REG_CARED_APP, rca.marshall());
				}
				// Moves to connected even when no keys were sent.
				context.setState(new StateConnected());
			}
		} else if (eventId == EventType.INTERNAL_EVENT_NETWORK_CHANGED) {
			context.resumeConnectivity((Boolean) event);
		}
	}
}
