/*
 * Drives the push service's states by calling handleEvent directly on a Robolectric service whose
 * network side, connectivity switch and main-thread posting are replaced by recorders. Each state
 * moves the service on through setState, and the recorder keeps that state so the tests can check
 * it. The first test follows login, channel up, a break and a reconnect; the second covers
 * one-shot timers and the forced-out state.
 */
package com.yy.pushsvc.sm;

import com.yy.pushsvc.NetworkTransceiver;
import com.yy.pushsvc.Push2AppMsgSender;
import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.PushChannelState;
import com.yy.pushsvc.msg.PushLoginRes;
import com.yy.pushsvc.msg.RegCaredApp;
import com.yy.pushsvc.msg.SMTimerEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushStateMachineTest {

	/** The service with its native side and handler replaced by records. */
	public static class RecordingService extends PushService {
		/**
		 * The latest state passed to setState; null until the first transition.
		 */
		State state;
		/**
		 * The ids and bodies of sent requests; matching indexes belong to the same request.
		 */
		final List<Integer> sentIds = new ArrayList<Integer>();
		final List<byte[]> sentBodies = new ArrayList<byte[]>();
		final List<Boolean> connectivity = new ArrayList<Boolean>();
		/**
		 * What the timers post for the main thread, stored as an event id and its payload; the
		 * blocking queue lets the test wait for a post with a timeout.
		 */
		final BlockingQueue<Object[]> posted = new LinkedBlockingQueue<Object[]>();

		/**
		 * Records each request in place of sending it.
		 */
		private final NetworkTransceiver transceiver = new NetworkTransceiver(null) {
			@Override
			public void sendRequest(int reqId, byte[] reqData) {
				sentIds.add(reqId);
				sentBodies.add(reqData);
			}
		};

		@Override
		public void setState(State state) {
			super.setState(state);
			this.state = state;
		}

		@Override
		public NetworkTransceiver getNetworkTransceiver() {
			return transceiver;
		}

		@Override
		public void resumeConnectivity(boolean isEnabled) {
			connectivity.add(isEnabled);
		}

		@Override
		public String getDeviceID() {
			return "dev";
		}

		@Override
		public void sendEventToServiceOnMainThread(int event, Object obj) {
			posted.add(new Object[] {event, obj});
		}
	}

	/** Gives the tests the timer calls the states make. */
	static class TimerState extends State {
		/**
		 * Ignores every event, so only the timer methods it inherits from State are exercised.
		 */
		@Override
		public void handleEvent(PushService context, int eventId, Object event) {
		}
	}

	private RecordingService service;

	@Before
	public void setUp() {
		// get() returns the service without calling onCreate, so the sender has to be attached by
		// hand.
		service = Robolectric.buildService(RecordingService.class).get();
		service.setPush2AppSender(new Push2AppMsgSender(service));
	}

	private static PushChannelState channel(int state) {
		PushChannelState msg = new PushChannelState();
		msg.state = state;
		return msg;
	}

	/**
	 * The bytes a registration should carry: device id dev, the given token and app key 7 as the
	 * only key.
	 */
	private static byte[] registration(String token) {
		RegCaredApp expected = new RegCaredApp();
		expected.deviceID = "dev".getBytes();
		expected.tokenID = token.getBytes();
		expected.appKeys.add(7);
		return expected.marshall();
	}

	@Test
	public void loginThenChannelStatesRegisterNonzeroAppsAndReconnect() {
		State init = new StateInit();
		// Key 0 is registered next to 7, but the registration sent later carries key 7 only.
		init.handleEvent(service, EventType.INTERNAL_EVENT_APP_REGISTER, 0);
		init.handleEvent(service, EventType.INTERNAL_EVENT_APP_REGISTER, 7);
		PushLoginRes failed = new PushLoginRes();
		failed.resCode = 500;
		// A failed result code leaves setState uncalled, so the recorded state stays null.
		init.handleEvent(service, EventType.EVENT_LOGIN_RES, failed);
		assertNull(service.state);

		PushLoginRes ok = new PushLoginRes();
		ok.resCode = 200;
		ok.tokenID = "tok".getBytes();
		init.handleEvent(service, EventType.EVENT_LOGIN_RES, ok);
		assertEquals("tok", service.getTokenID());
		assertTrue(service.state instanceof StateConnecting);

		// Channel up: one registration with the nonzero key only, then connected.
		service.state.handleEvent(service, EventType.EVENT_CHANNEL_STATE, channel(1));
		assertEquals(EventType.EVENT_REG_CARED_APP, (int) service.sentIds.get(0));
		// The first registration is sent before any token is stored and carries the device id as
		// its token.
		assertArrayEquals(registration("dev"), service.sentBodies.get(0));
		assertTrue(service.state instanceof StateConnected);

		// Broken and back: registered again, now with the stored token.
		service.state.handleEvent(service, EventType.EVENT_CHANNEL_STATE, channel(2));
		assertTrue(service.state instanceof StateConnectionBroken);
		service.state.handleEvent(service, EventType.EVENT_CHANNEL_STATE, channel(1));
		assertArrayEquals(registration("tok"), service.sentBodies.get(1));
		assertTrue(service.state instanceof StateConnected);

		// States 0 and 3 reconnect, other values stay; losing the network breaks.
		State connected = service.state;
		connected.handleEvent(service, EventType.EVENT_CHANNEL_STATE, channel(5));
		assertSame(connected, service.state);
		connected.handleEvent(service, EventType.EVENT_CHANNEL_STATE, channel(3));
		assertTrue(service.state instanceof StateConnecting);
		// A network loss turns connectivity off, recorded as false, and moves to the broken state.
		connected.handleEvent(service, EventType.INTERNAL_EVENT_NETWORK_CHANGED, false);
		assertTrue(service.state instanceof StateConnectionBroken);
		assertEquals(false, service.connectivity.get(0));
	}

	@Test
	public void timersFireOnceUnlessStoppedAndForcedOutWaitsForIt() throws Exception {
		TimerState timers = new TimerState();
		// A timer event whose key is unset is refused, and scheduleTimer returns false.
		assertFalse(timers.scheduleTimer(service, new SMTimerEvent(), 10));

		SMTimerEvent stopped = new SMTimerEvent();
		stopped.key = "stopped";
		assertTrue(timers.scheduleTimer(service, stopped, 300));
		// Stopped by key before its 300 ms delay, so this event is never posted.
		State.stopTimer("stopped");

		SMTimerEvent fired = new SMTimerEvent();
		fired.key = State.SM_TIMER_KEY_FORCEOUT_TIMER;
		timers.scheduleTimer(service, fired, 50);
		// Waits up to two seconds for the 50 ms timer, then half a second more to confirm that it
		// posts only once.
		Object[] event = service.posted.poll(2, TimeUnit.SECONDS);
		assertEquals(EventType.INTERNAL_EVENT_SM_TIMER, event[0]);
		assertSame(fired, event[1]);
		assertNull(service.posted.poll(500, TimeUnit.MILLISECONDS));

		// Forced out: connectivity off; the force-out timer's event brings it back to connecting.
		new StateConnected().handleEvent(service, EventType.EVENT_FORCE_OUT, null);
		assertEquals(false, service.connectivity.get(0));
		assertTrue(service.state instanceof StateForcedOut);
		// The fired event carries the force-out key, so handing it to the forced-out state turns
		// connectivity back on and moves to connecting.
		service.state.handleEvent(service, EventType.INTERNAL_EVENT_SM_TIMER, fired);
		assertEquals(true, service.connectivity.get(1));
		assertTrue(service.state instanceof StateConnecting);

		// Stops any timer under the force-out key so that none fires during the second force-out.
		State.stopTimer(State.SM_TIMER_KEY_FORCEOUT_TIMER);

		// A network loss while forced out breaks the connection instead.
		new StateConnected().handleEvent(service, EventType.EVENT_FORCE_OUT, null);
		service.state.handleEvent(service, EventType.INTERNAL_EVENT_NETWORK_CHANGED, false);
		assertTrue(service.state instanceof StateConnectionBroken);
	}
}
