/*
 * Exercises annotation-driven event dispatch. Handlers tag methods with EventId, OnEvent or
 * SdkEvent (by type, message, id or eventId), and ProtoEventHandler or SdkEventBus routes each
 * sent id and its arguments to the matching methods. Delivery is posted to the main looper, so
 * nothing runs until idle() drains it. The calls list records which methods ran and in what order.
 */
package com.yy.mobile;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkEventHandlerTest {

    // Annotated abstract methods, as the im outlets declare them.
    abstract static class ChatHandler extends SdkEventHandler {
        /**
         * The annotation sits only on the abstract declaration. The anonymous override below
         * carries none yet still receives 41009, so the lookup must find annotations declared on
         * the overridden method.
         */
        @EventId(value = 41009)
        public abstract void onPull(long seq, long seqEx, Map<Integer, String> msgMap);
    }

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    final List<Object> calls = new ArrayList<Object>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispatchesEachEventToItsAnnotatedMethodOnTheMainLooper() {
        SdkEventHandler handler = new ChatHandler() {
            @Override
            public void onPull(long seq, long seqEx, Map<Integer, String> msgMap) {
                calls.add(seq + "/" + seqEx + "/" + msgMap);
            }

            @SdkEvent(type = 1)
            public void onSvcData(String data) {
                calls.add("svc " + data);
            }

            @OnEvent(id = 10001)
            public void onLogin(int state) {
                calls.add("login " + state);
            }
        };
        ProtoEventHandler bridge = new ProtoEventHandler();
        bridge.registerHandler(handler);
        Map<Integer, String> msgMap = new HashMap<Integer, String>();
        msgMap.put(7, "hi");

        // Arguments are passed boxed to match the parameter types: Long for the long parameters
        // and the map as is.
        bridge.sendEvent(41009, Long.valueOf(3), Long.valueOf(4), msgMap);
        bridge.sendEvent(1, "blob");
        bridge.sendEvent(10001, Integer.valueOf(200));
        // sendEvent only posts to the main looper, so no method has run yet.
        assertTrue(calls.isEmpty());
        idle();
        assertEquals("[3/4/{7=hi}, svc blob, login 200]", calls.toString());

        // After removal, the event at 306 reaches no method and the count stays at 3.
        bridge.removeHandler(handler);
        bridge.sendEvent(10001, Integer.valueOf(200));
        idle();
        assertEquals(3, calls.size());
    }

    @Test
    public void handlerWithoutAMatchingMethodGetsNothing() {
        // A handler with no annotated methods can handle no id.
        SdkEventHandler empty = new SdkEventHandler() {
        };
        SdkEventHandler other = new SdkEventHandler() {
            @SdkEvent(message = 20012)
            public void onInfo(String info) {
                calls.add(info);
            }
        };
        SdkEventBus bus = new SdkEventBus();
        bus.addHandler(empty);
        bus.addHandler(other);
        // canHandle reflects the declared ids: other handles 20012 and nothing else.
        assertFalse(empty.canHandle(20012));
        assertTrue(other.canHandle(20012));
        assertFalse(other.canHandle(20013));

        bus.sendEvent(20013, "x");
        // The bus posts nothing to a handler whose canHandle is false for the id.
        assertFalse(other.hasMessages(20013));
        // A message sent straight to a handler with no method for it is dropped.
        other.sendMessage(other.obtainMessage(20013, new Object[]{"x"}));
        idle();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void failingOrMismatchedMethodIsLoggedAndOthersStillRun() {
        // Two methods on one handler share id 30001 through different annotation attributes
        // (eventId and id).
        SdkEventHandler failing = new SdkEventHandler() {
            @SdkEvent(eventId = 30001)
            public void onState(int state) {
                throw new IllegalStateException("boom");
            }

            @SdkEvent(id = 30001)
            public void onStateAgain(int state) {
                calls.add("again " + state);
            }

            @SdkEvent(id = 30002)
            public void onWrongType(int state) {
                calls.add("never");
            }
        };
        SdkEventHandler second = new SdkEventHandler() {
            @SdkEvent(eventId = 30001)
            public void onState(int state) {
                calls.add("second " + state);
            }
        };
        SdkEventBus bus = new SdkEventBus();
        bus.addHandler(failing);
        bus.addHandler(second);

        // onState throws, yet onStateAgain and the second handler still run for the same event.
        bus.sendEvent(30001, Integer.valueOf(21));
        // A String where an int parameter is declared means onWrongType is not called, and no
        // exception escapes idle().
        bus.sendEvent(30002, "not an int");
        idle();
        assertTrue(calls.contains("again 21"));
        assertTrue(calls.contains("second 21"));
        // Exactly two entries: the throwing method and the mismatched method add nothing.
        assertEquals(2, calls.size());
    }
}
