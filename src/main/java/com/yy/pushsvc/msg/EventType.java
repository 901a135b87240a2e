/*
 * Defines integer ids for protocol messages (0–16), channel and log notices (99, 100) and
 * service-internal events (200–203), and maps an id to an empty message ready for unmarshalling.
 * PushNativeEventHandler uses newMessage to decode native events. Ids without a case return null,
 * which the caller treats as ignore. These include EVENT_PUSH_INIT_ENV, EVENT_NATIVE_LOG and the
 * internal ids.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

public class EventType {

	public static final int EVENT_LOGIN = 0;
	public static final int EVENT_LOGIN_RES = 1;
	public static final int EVENT_PING = 2;
	public static final int EVENT_PONG = 3;
	public static final int EVENT_FORCE_OUT = 5;
	public static final int EVENT_PUSH_NOTIFICATION = 7;
	public static final int EVENT_FETCH_PUSH_MSG = 8;
	public static final int EVENT_FETCH_PUSH_MSG_RES = 9;
	public static final int EVENT_FETCH_PUSH_MSG_ACK = 10;
	public static final int EVENT_REG_CARED_APP = 11;
	public static final int EVENT_REG_CARED_APP_RES = 12;
	public static final int EVENT_PUSH_INIT_ENV = 13;
	public static final int EVENT_MSG_DIRECT = 14;
	public static final int EVENT_UNREG_PUSH_APP = 15;
	public static final int EVENT_UNREG_PUSH_APP_RES = 16;

	public static final int EVENT_CHANNEL_STATE = 99;
	public static final int EVENT_NATIVE_LOG = 100;

	/**
	 * Internal events come from inside the service and carry plain objects (Integer, Boolean,
	 * SMTimerEvent) rather than decoded messages, as the casts in the states show.
	 */
	public static final int INTERNAL_EVENT_APP_REGISTER = 200;
	public static final int INTERNAL_EVENT_APP_DEREGISTER = 201;
	public static final int INTERNAL_EVENT_SM_TIMER = 202;
	public static final int INTERNAL_EVENT_NETWORK_CHANGED = 203;

	/**
	 * Returns a new instance on each call, so every decoded event gets its own object. For
	 * example, newMessage(9) gives a FetchPushMsgRes, while newMessage(4) gives null because no
	 * case handles 4.
	 */
	public static Marshallable newMessage(int msgId) {
		Marshallable instance = null;
		switch (msgId) {
		case EVENT_LOGIN:
			instance = new PushLogin();
			break;
		case EVENT_LOGIN_RES:
			instance = new PushLoginRes();
			break;
		case EVENT_PING:
			instance = new APPing();
			break;
		case EVENT_PONG:
			instance = new APPong();
			break;
		case EVENT_FORCE_OUT:
			instance = new ForceOut();
			break;
		case EVENT_PUSH_NOTIFICATION:
			instance = new PushNotification();
			// push notification
			break;
		case EVENT_FETCH_PUSH_MSG:
			instance = new FetchPushMsg();
			// fetch_push_msg
			break;
		case EVENT_FETCH_PUSH_MSG_RES:
			instance = new FetchPushMsgRes();
			// fetch_push_msg_res
			break;
		case EVENT_FETCH_PUSH_MSG_ACK:
			instance = new FetchPushMsgAck();
			// fetch_push_msg_ack
			break;
		case EVENT_REG_CARED_APP:
			instance = new RegCaredApp();
			// REG_CARED_APP
			break;
		case EVENT_REG_CARED_APP_RES:
			instance = new RegCaredAppRes();
			// REG_CARED_APP_RES
			break;
		case EVENT_MSG_DIRECT:
			instance = new PushMsgDirect();
			break;
		case EVENT_UNREG_PUSH_APP:
			instance = new UnregPushApp();
			break;
		case EVENT_UNREG_PUSH_APP_RES:
			instance = new UnregPushAppRes();
			break;
		case EVENT_CHANNEL_STATE:
			instance = new PushChannelState();
			break;
		// Unlisted ids leave instance null, and null is returned.
		default:
			break;
		}

		return instance;
	}
}
