package com.bratevik.base;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.bratevik.core.SdkCore;
import com.bratevik.jni.YYSdk;
import com.bratevik.protocol.ChangeFolderRes;
import com.bratevik.protocol.RespInt;
import com.bratevik.protocol.RespIntBlob;
import com.bratevik.protocol.SessionJoinRes;
import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The native libraries can't load on the JVM; instrumenting their packages passes loadLibrary over.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bratevik.jni", "com.duowan.mobile.mediaproxy"})
public class EventDispatchTest {

    final List<String> calls = new ArrayList<String>();
    SdkCore core;

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] data = new byte[buffer.position()];
        buffer.flip();
        buffer.get(data);
        return data;
    }

    // A service packet as the native side hands it over: status, value, then a 32-bit length blob.
    private static byte[] packet(int status, int value, String blob) {
        ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(status).putInt(value);
        if (blob != null) {
            // length() counts chars, which equals the byte count only for single-byte text like
            // "hi".
            buffer.putInt(blob.length()).put(blob.getBytes());
        }
        return bytes(buffer);
    }

    // A session packet: a message string with a 16-bit length, then the ints (a boolean first).
    private static byte[] sessionPacket(boolean flag, int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // The 2 is the byte length of "ok".
        buffer.putShort((short) 2).put("ok".getBytes());
        if (flag) {
            // A true flag is one byte. With false nothing is written, for events that have no
            // boolean.
            buffer.put((byte) 1);
        }
        for (int value : values) {
            buffer.putInt(value);
        }
        return bytes(buffer);
    }

    // The SDK as the program joins it: native events enter SdkCore through YYSdk, and its service
    // (ChannelDispatcher) and session (MessageRouter) managers post them to the bus.
    private YYSdk sdk(ProtoEventHandler bus) {
        // A join or a sub-channel change also reaches the media call, whose thread first starts the
        // media engine: it needs a library dir and a log dir.
        Application app = RuntimeEnvironment.getApplication();
        // The media engine's library dir, created next to the files dir.
        new File(app.getFilesDir().getParent(), "lib").mkdirs();
        // With external storage mounted, the media engine can make its log dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        core = new SdkCore();
        core.init(app, null, null, null);
        // Both managers post to the same bus, so service and session events reach one recorder.
        core.getLbsManager().addEventHandler(bus);
        core.getReportManager().addEventWatcher(bus);
        return new YYSdk(core);
    }

    private SdkEventHandler recorder() {
        return new SdkEventHandler() {
            // Handlers bind by service type, or by the full session id after the base is added.
            @SdkEvent(type = 1)
            public void onSvcData(RespIntBlob data) {
                calls.add("svc " + data.value + " " + new String(data.data));
            }

            @SdkEvent(type = 4)
            public void onChannelState(RespInt data) {
                calls.add("state " + data.value);
            }

            @SdkEvent(id = 20001)
            public void onJoin(SessionJoinRes res) {
                calls.add("join " + res.success + " " + res.rootSid + "/" + res.subSid);
            }

            @SdkEvent(id = 20039)
            public void onChangeFolder(ChangeFolderRes res) {
                calls.add("folder " + res.subSid + " " + res.result);
            }
        };
    }

    @Test
    public void nativeEventsReachTheBusNumberedByBaseAndType() {
        ProtoEventHandler bus = new ProtoEventHandler();
        bus.registerHandler(recorder());
        YYSdk sdk = sdk(bus);

        // Status 1, value 7, blob "hi" is expected as "svc 7 hi".
        sdk.onEvent(4, 1, packet(1, 7, "hi"));
        // The value 200 becomes the channel state. A null blob writes no length.
        sdk.onEvent(4, 4, packet(4, 200, null));
        // The type below 10000 is added to the base: session 10001 and 39 are 20001 and 20039.
        sdk.onEvent(1, 10001, sessionPacket(true, 0, 100, 100, 101));
        // The ints 8, 102, 200 read as subSid 102 and result 200.
        sdk.onEvent(1, 39, sessionPacket(false, 8, 102, 200));
        // Events are posted to the main looper. Nothing is recorded until it runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[svc 7 hi, state 200, join true 100/101, folder 102 200]", calls.toString());
        // The session keeps the root channel and the sub-channel it moved to.
        assertEquals("100/102", core.getReportManager().getStatus() + "/" + core.getReportManager().getCode());
    }

    @Test
    public void aFailingCallbackIsDroppedAndTheNextEventStillArrives() {
        ProtoEventHandler bus = new ProtoEventHandler();
        bus.registerHandler(recorder());
        YYSdk sdk = sdk(bus);

        // A packet cut short fails to decode inside the callback; native code gets no exception.
        sdk.onEvent(4, 1, new byte[]{1, 0});
        // Only this one reaches the recorder.
        sdk.onEvent(4, 4, packet(4, 3, null));
        // A YYSdk without a core drops the event without throwing, so state 9 never appears.
        new YYSdk(null).onEvent(4, 4, packet(4, 9, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[state 3]", calls.toString());
        // An ask that finds no callback answers an empty array, never null.
        assertArrayEquals(new byte[0], new YYSdk(null).getLbsIp(1));
    }
}
