/*
 * Checks that events ImSdk receives from the native side are decoded into calls on an
 * ImChatHandler listener registered with ImModule. The test wires ImModule into both of
 * ImProtoManager's handler chains, feeds raw little-endian payloads to ImSdk.onEvent, and expects
 * the listener calls to be delivered only once the main looper runs. Events with no decoder, no
 * module or no handler must produce no calls at all.
 */
package com.im.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.im.impl.ImProtoManager;
import com.im.jni.ImSdk;
import com.im.outlet.imchat.ImChatHandler;
import com.im.protocol.messages.EntryListPacket;
import com.yy.mobile.SdkEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.im.jni"})
public class ImModuleDispatchTest {

    final List<String> calls = new ArrayList<String>();

    // Packs each int into 4 little-endian bytes; for example le(-2, 5) yields FE FF FF FF 05 00 00
    // 00.
    static byte[] le(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    // The outlet's handler, as a core subclasses it, plus the login core's signal events.
    class Handler extends ImChatHandler {
        @SdkEvent(eventId = 30001)
        public void onImStateChanged(int state) {
            calls.add("state " + state);
        }

        @SdkEvent(eventId = 30003)
        public void onSyncServerTime(long serverTime) {
            calls.add("time " + serverTime);
        }

        @Override
        public void onNewMsgNotify(long seq, long cseq) {
            calls.add("new " + seq + "/" + cseq);
        }

        /**
         * The empty overrides are required by ImChatHandler, but these events are never fed here.
         */
        @Override
        public void onSendChatMsgRes(int reason, long cSeq, long clientSeqEx, long recvSeq) {
        }

        @Override
        public void onPullImChatMsgRes(long seq, long seqEx, Map<Integer, EntryListPacket> msgMap) {
        }

        @Override
        public void onPullLoginImChatMsgRes(long seq, long seqEx, Map<Integer, EntryListPacket> msgMap,
                                            Map<Integer, Pair<Long, Long>> readInfo) {
        }

        @Override
        public void onSendImChatTimeout(int type, long seqId, long seqIdEx) {
        }

        @Override
        public void onNewMsgAndReadInfoNotify(long seq, long cseq, int type, long readInfoSeq) {
        }

        @Override
        public void onMutualLoginSyncReadInfo(int type, long seqId) {
        }
    }

    @Test
    public void receivedPacketsReachTheirHandlerMethodsAndUnknownOnesAreDropped() {
        ImProtoManager manager = new ImProtoManager();
        manager.init(RuntimeEnvironment.getApplication());
        // ImModule is added to both the core chain and the message chain, so events of either kind
        // can reach it.
        manager.getCoreHandler().addHandler(ImModule.getInstance());
        manager.getMessageHandler().addHandler(ImModule.getInstance());
        ImModule.getInstance().addListener(new Handler());
        // the native side calls back through this
        ImSdk sdk = new ImSdk(manager);

        // Expected to become "state 200" through the method marked with event id 30001.
        sdk.onEvent(0, 1, le(200));
        // unsigned values reach the handler as longs
        sdk.onEvent(0, 100, le(-1));
        // The -2 is read as unsigned, giving 4294967294, and it arrives as the first number of
        // "new 4294967294/5".
        sdk.onEvent(100, 74, le(-2, 5));
        // a type no decoder knows, a module that is not there, one made only on demand, the
        // dropped one
        sdk.onEvent(0, 5, le(1));
        sdk.onEvent(7, 1, le(1));
        sdk.onEvent(3, 2, le(0));
        sdk.onEvent(10001, 1, le(1));
        // Decoded calls are posted rather than made on the spot, so before the looper runs nothing
        // has been recorded.
        assertEquals(0, calls.size());

        shadowOf(Looper.getMainLooper()).idle();
        // Only the three known events arrive, in the order they were sent; the other four leave no
        // trace.
        assertEquals("[state 200, time 4294967295, new 4294967294/5]", calls.toString());
    }
}
