package com.yy.media.call;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bratevik.core.SdkCore;
import com.bratevik.jni.YYSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The native libraries can't load on the JVM; instrumenting their packages passes loadLibrary over.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bratevik.jni", "com.duowan.mobile.mediaproxy"},
        shadows = MediaCallPathTest.SentRequests.class)
public class MediaCallPathTest {

    // Records the reports (command 110) the SDK hands the native side: module, then the top sid
    // and sub sid (the last and the first int of a report with one pair).
    @Implements(YYSdk.class)
    public static class SentRequests {
        /**
         * Static and never cleared, so it gathers reports from every test in the class.
         */
        static final List<String> sent = new ArrayList<String>();

        @Implementation
        protected static void sendRequest(int module, int cmd, byte[] data) {
            // The body is little-endian, as the SDK writes it.
            ByteBuffer body = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (cmd == 110) {
                // Offset 16 is the fifth int and offset 0 the first.
                sent.add(module + " " + body.getInt(16) + "/" + body.getInt(0));
            }
        }
    }

    @Test
    public void engineEventsReachTheHandlersAsNumberedStatesAndAStreamStartIsReported() {
        // The join below also prepares the media engine on the media call's thread: it needs a
        // library dir and a log dir.
        Application app = RuntimeEnvironment.getApplication();
        // The library dir sits under the parent of the files dir.
        new File(app.getFilesDir().getParent(), "lib").mkdirs();
        // Storage is marked mounted so the log dir can be made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdkCore core = new SdkCore();
        core.init(app, null, null, null);
        // Joined to channel 100, sub-channel 101 (an empty message string, success, then the ints).
        ByteBuffer join = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        join.putShort((short) 0).put((byte) 1).putInt(0).putInt(100).putInt(100).putInt(101);
        // The join has to reach the core before the media call is asked for, so the report carries
        // 100 and 101.
        core.onEvent(1, 10001, join.array());

        final List<String> got = new ArrayList<String>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + ":" + (msg.obj instanceof VideoStreamInfo
                        ? ((VideoStreamInfo) msg.obj).streamId + "/" + ((VideoStreamInfo) msg.obj).state
                        : ((VideoRenderStatusInfo) msg.obj).state));
            }
        };
        MediaCall call = (MediaCall) core.getNetMonitor();
        call.attachHandler(handler);
        // Attaching again is ignored, so each message arrives once.
        call.attachHandler(handler);
        call.channelCallback.onVideoStreamArrived(7, Arrays.asList(11L, 12L));
        call.channelCallback.onVideoStreamStarted(7, 11);
        call.channelCallback.onVideoStreamStopped(7, 11);
        call.channelCallback.onVideoRenderStatusNotify(5);
        // The handler is on the main looper, so nothing arrives until it runs here.
        shadowOf(Looper.getMainLooper()).idle();

        // Stream events arrive as what 102 with stream id and state (1 arrived, 2 started, 3
        // stopped). The render status arrives as 103.
        assertEquals("[102:11/1, 102:12/1, 102:11/2, 102:11/3, 103:1]", got.toString());
        // Only a stream start is reported, with the joined channel and sub-channel.
        assertEquals("[1 100/101]", SentRequests.sent.toString());
    }
}
