/*
 * Handles events while the channel is up: it answers pings, registers newly added apps, fetches
 * and acknowledges pending messages, and delivers direct messages. It moves to another state when
 * the channel or network changes or the service is forced out. Every outgoing request goes through
 * the network transceiver's sendRequest with the event id and the marshalled bytes. Transitions
 * hand a new state object to context.setState.
 */
package com.yy.pushsvc.sm;

import android.util.Log;

import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.APPing;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.FetchPushMsg;
import com.yy.pushsvc.msg.FetchPushMsgAck;
import com.yy.pushsvc.msg.FetchPushMsgRes;
import com.yy.pushsvc.msg.PushChannelState;
import com.yy.pushsvc.msg.PushMessage;
import com.yy.pushsvc.msg.PushMsgDirect;
import com.yy.pushsvc.msg.PushNotification;
import com.yy.pushsvc.msg.RegCaredApp;
import com.yy.pushsvc.msg.RegCaredAppRes;
import com.yy.pushsvc.msg.SMTimerEvent;

public class StateConnected extends State {

	public StateConnected() {
		Log.i("state", "state connected.");
	}

	public void handleEvent(PushService context, int eventId, Object event) {
		Log.i("state", "state connected received event, id = " + eventId);
		if (eventId == EventType.EVENT_PING) {
			Log.i("state", "send ping");
			APPing netMsg = new APPing();
			context.getNetworkTransceiver().sendRequest(EventType.EVENT_PING,
					netMsg.marshall());
		} else if (eventId == EventType.INTERNAL_EVENT_APP_REGISTER) {
			// App key 0 is recorded locally but never sent. Any other key is registered at once,
			// with the device id filling both the device and token fields.
			Integer intEvent = (Integer) event;
			context.onAppRegister(intEvent);
			if (intEvent != 0) {
				RegCaredApp msg = new RegCaredApp();
				msg.deviceID = context.getDeviceID().getBytes();
				msg.tokenID = context.getDeviceID().getBytes();
				msg.appKeys.add(intEvent);
				context.getNetworkTransceiver().sendRequest(
						EventType.EVENT_REG_CARED_APP, msg.marshall());
			}
		} else if (eventId == EventType.INTERNAL_EVENT_APP_DEREGISTER) {
			context.onAppDeregister((Integer) event);
		} else if (eventId == EventType.EVENT_PUSH_NOTIFICATION) {
			PushNotification notif = (PushNotification) event;
			// A notification of 3 messages asks for up to 23.
			FetchPushMsg fpm = new FetchPushMsg();
			fpm.maxMsgLimit = notif.msgCount
					+ FetchPushMsg.FETCH_PUSH_MSG_LIMIT_BUFFER;
			context.getNetworkTransceiver().sendRequest(
					EventType.EVENT_FETCH_PUSH_MSG, fpm.marshall());
		} else if (eventId == EventType.EVENT_FETCH_PUSH_MSG_RES) {
			FetchPushMsgAck ack = new FetchPushMsgAck();
			FetchPushMsgRes msg = (FetchPushMsgRes) event;
			Log.i("state",
					"received msg res, number of msg = " + msg.getMsgs().size());
			// Each message goes to the service before its id joins the acknowledgement. One ack
			// covering the whole batch is sent after the loop, even when the batch is empty.
			for (PushMessage pm : msg.getMsgs()) {
				context.handlePushMessage(pm);
				ack.addKey(pm.msgID);
			}
			context.getNetworkTransceiver().sendRequest(
					EventType.EVENT_FETCH_PUSH_MSG_ACK, ack.marshall());
		} else if (eventId == EventType.EVENT_CHANNEL_STATE) {
			PushChannelState state = (PushChannelState) event;
			Log.i("state", "channel changed state to " + state.state);
			// Channel states 0 and 3 send the service back to connecting and 2 marks it broken;
			// any other value keeps it connected.
			if (state.state == 3
					|| state.state == 0) {
				context.setState(new StateConnecting());
			} else if (state.state == 2) {
				context.setState(new StateConnectionBroken());
			}
		} else if (eventId == EventType.EVENT_REG_CARED_APP_RES) {
			RegCaredAppRes res = (RegCaredAppRes) event;
			Log.i("state", "got reg cared app res, rescode = " + res.resCode);
		} else if (eventId == EventType.EVENT_MSG_DIRECT) {
			PushMsgDirect msg = (PushMsgDirect) event;
			Log.i("state", "got direct msg, size = " + msg.msgList.size());
			// Direct messages are delivered but not acknowledged, unlike fetched ones.
			for (PushMessage pm : msg.msgList) {
				context.handlePushMessage(pm);
			}
		} else if (eventId == EventType.EVENT_FORCE_OUT) {
			Log.i("state", "service is forced out.");
			// resumeConnectivity(false) is called, then a 30-second timer keyed
			// SM_TIMER_KEY_FORCEOUT_TIMER is scheduled, before the switch. StateForcedOut watches
			// for that key to reconnect.
			context.resumeConnectivity(false);
			SMTimerEvent timerEvent = new SMTimerEvent();
			timerEvent.key = SM_TIMER_KEY_FORCEOUT_TIMER;
			scheduleTimer(context, timerEvent, 30000);
			context.setState(new StateForcedOut());
		} else if (eventId == EventType.INTERNAL_EVENT_NETWORK_CHANGED) {
			// The flag is passed to the service; false moves to broken, and true keeps this state.
			context.resumeConnectivity((Boolean) event);
			if (!((Boolean) event).booleanValue()) {
				context.setState(new StateConnectionBroken());
			}
		}
	}
}
