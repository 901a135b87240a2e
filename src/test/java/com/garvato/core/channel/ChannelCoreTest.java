/*
 * Runs the channel core under Robolectric, feeding the session layer raw little-endian packets and
 * the mobile service marshalled packets, then checks what the registered channel client is told.
 * setUp rebuilds the core registries, the cached cores and the event bus for every test, registers
 * the implementations, and answers login and user calls through proxies. ShadowYYSdk records each
 * outgoing request as "module/type" and returns a prepared mic list. Every answer is dispatched
 * and the main looper is then idled, so the client's callbacks have landed in calls before a test
 * asserts on them.
 */
package com.garvato.core.channel;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.bratevik.jni.YYSdk;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.RespIntBlob;
import com.bratevik.session.MessageRouter;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicCommandIds;
import com.garvato.core.channel.micinfo.MicServiceIds;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.ent.EntSender;
import com.garvato.core.ent.protos.MobPacket;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.MediaCoreImpl;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.stats.JoinSampling;
import com.garvato.core.stats.LoginSampling;
import com.garvato.core.stats.StatisticApiImpl;
import com.garvato.core.stats.VideoSampling;
import com.garvato.core.stats.VoiceSampling;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.SvcUtils;
import com.yy.media.call.MediaCall;
import com.yy.media.call.UserSpeakEvent;
import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The SDK's native libraries can't load on the JVM: their packages are instrumented, and the
// protocol SDK's native side is shadowed to keep what is sent and to answer the mic list query.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bratevik.jni", "com.duowan.mobile.mediaproxy"},
        shadows = {ChannelCoreTest.ShadowYYSdk.class})
public class ChannelCoreTest {

    // Its fields are static, so they outlive a single test; setUp clears sent, while lastChat and
    // micList keep whatever the last test left in them.
    @Implements(YYSdk.class)
    public static class ShadowYYSdk {
        /**
         * Requests in the order they were sent; setUp clears it at its end, so a test sees only
         * the requests it caused.
         */
        static final List<String> sent = new ArrayList<String>();
        static byte[] lastChat;
        static byte[] micList;

        @Implementation
        protected static void sendRequest(int module, int type, byte[] data) {
            sent.add(module + "/" + type);
            // Module 4, type 4 is the request the chat test decodes; only that payload is kept,
            // and each send overwrites the one before.
            if (module == 4 && type == 4) {
                lastChat = data;
            }
        }

        /**
         * Ignores its arguments and returns micList as it is, which is null until a test sets it.
         */
        @Implementation
        protected static byte[] queryInfo(int index, int uid, int extra) {
            return micList;
        }
    }

    // Client callbacks as short strings in the order they arrive, compared whole as a list's
    // toString.
    final List<String> calls = new ArrayList<String>();
    ProtoEventHandler bus;
    MessageRouter session;
    IChannelCore channelCore;

    final IChannelClient client = new AbstractChannelClient() {
        @Override
        public void onRequestJoinChannel(ChannelInfo info, CoreError error) {
            // With no info the log shows "-" and the code, e.g. "join - 3000"; with info it shows
            // the top and sub channel, e.g. "join 100/101 ok".
            calls.add("join " + (info == null ? "-" : info.topSid + "/" + info.subSid) + " "
                    + (error == null ? "ok" : String.valueOf(error.errorCode)));
        }

        @Override
        public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages) {
            // Only messages with a sender name are logged, so the chat test's list holds only the
            // lines it sent in.
            if (message.senderName != null) {
                calls.add("chat " + message.text + ": " + message.senderName);
            }
        }

        @Override
        public void updateChannelMicQueue(List<Integer> micQueue) {
            calls.add("queue " + micQueue);
        }

        @Override
        public void onChatSendMessageFeedbackTips(int result) {
            calls.add("tips " + result);
        }
    };

    // A null receiver reads the field as static; setAccessible lets private registry maps and
    // cached cores be reached.
    private static Object field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setField(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // A login or user core that answers every call with a default: the logged-out user 42.
    @SuppressWarnings("unchecked")
    private static <T> void standIn(Class<T> type) throws Exception {
        final UserInfo me = new UserInfo();
        me.userId = 42;
        // Answers by return type: long 42, boolean false, int 0, anything else null except
        // getCacheLoginUserInfo. Primitive types need a value, because a null returned for a
        // primitive from a Proxy handler throws. The interface is then mapped to the proxy's class
        // in coreClasses, and that class to the proxy in cores.
        Object core = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (result == long.class) return 42L;
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            return method.getName().equals("getCacheLoginUserInfo") ? me : null;
        });
        ((Map<Object, Object>) field(CoreManager.class, "coreClasses")).put(type, core.getClass());
        ((Map<Object, Object>) field(CoreManager.class, "cores")).put(core.getClass(), core);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setApplication(app);
        // The media engine, prepared on the media call's thread at a join, needs a library dir and
        // a log dir.
        new File(app.getFilesDir().getParent(), "lib").mkdirs();
        // Marks external storage as mounted for the log dir the media engine needs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StatisticReporter.getInstance().register(LoginSampling.class, JoinSampling.class, VideoSampling.class,
                VoiceSampling.class);
        // New cores and clients for each test, on a new bus.
        ((Map<?, ?>) field(CoreManager.class, "coreClasses")).clear();
        ((Map<?, ?>) field(CoreManager.class, "cores")).clear();
        ((Map<?, ?>) field(CoreManager2.class, "clientMap")).clear();
        for (String cached : new String[]{"mChannelCore", "mediaCore", "mAuthCore", "mUserCore", "mEntCore"}) {
            setField(CoreManager2.class, cached, null);
        }
        bus = new ProtoEventHandler();
        // The bus is installed before any core is made; serviceAnswer later sends its events on
        // this same bus.
        setField(AppLauncher.class, "coreBridge", bus);
        ProtoSdkFacade.getInstance().init(app, null, null);
        // The router behind the facade's channel info; answer dispatches packets into it, and
        // reset clears what an earlier test left there.
        session = (MessageRouter) ProtoSdkFacade.getInstance().getChannelInfo();
        session.reset();

        // The cores as CoreManager2.init registers them; login and user stand in.
        standIn(IAuthCore.class);
        standIn(IUserCore.class);
        CoreManager.register(IChannelCore.class, ChannelCoreImpl.class);
        CoreManager.register(IMediaCore.class, MediaCoreImpl.class);
        CoreManager.register(EntSender.class, EntCoreImpl.class);
        CoreManager.register(IFlowerCore.class, FlowerCoreImpl.class);
        CoreManager.register(ChannelMicCore.class, ChannelMicCoreImpl.class);
        CoreManager.register(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.register(HiidoStatisticApi.class, StatisticApiImpl.class);
        // The ent core is fetched first because serviceAnswer's packets reach the mic core through
        // EntCoreImpl.
        CoreManager2.getEntCore();
        channelCore = CoreManager2.getChannelCore();
        CoreManager2.registerClient(IChannelClient.class, client);
        // Drops any request sent while the cores started, so each test's assertions on sent start
        // empty.
        ShadowYYSdk.sent.clear();
    }

    private static void idle() {
        // Runs every task queued on the main looper, which is where the client callbacks are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A session packet from the native side: a message text, then the fields.
    private static ByteBuffer packet() {
        // The leading zero short is the length of an empty message text; 256 bytes bounds how many
        // fields a test can put after it.
        return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0);
    }

    private void answer(int type, ByteBuffer packet) {
        // position is the count of bytes written; flip and get then copy exactly those bytes, e.g.
        // 2 + 1 + 16 = 19 for a join answer.
        byte[] data = new byte[packet.position()];
        packet.flip();
        packet.get(data);
        session.dispatchMessage(type, data);
        idle();
    }

    private void joinAnswer(boolean success, int errorId, int topSid, int asid, int subSid) {
        // After the text: a success byte, the error id, the top channel, asid and the sub channel,
        // sent as type 10001.
        answer(10001, packet().put((byte) (success ? 1 : 0)).putInt(errorId).putInt(topSid).putInt(asid).putInt(subSid));
    }

    // The mobile service's answer (service data on its port), as EntCoreImpl receives it.
    private void serviceAnswer(Uint32 command, Marshaller body) {
        MobPacket packet = new MobPacket();
        // The header's max type carries the mic service id and its min type the command; the
        // marshalled body follows.
        packet.header.maxType = new Uint16(MicServiceIds.SERVICE_ID.intValue());
        packet.header.minType = new Uint16(command.intValue());
        packet.body = body.toBytes();
        ProtoBuffer buffer = new ProtoBuffer();
        packet.write(buffer);
        RespIntBlob data = new RespIntBlob();
        // The port marks the blob as service data for EntCoreImpl, which is why the bus event is
        // type 1.
        data.value = SvcUtils.port;
        data.data = buffer.getData();
        bus.sendEvent(1, data);
        idle();
    }

    @Test
    public void joiningAndLeavingAChannelGoesThroughItsStates() {
        assertEquals(ChannelState.No_Channel, channelCore.getChannelState());
        // Channel 0 is refused at once with 3000 and no info, and nothing is sent, since sent
        // holds only "1/1" after the next join.
        channelCore.joinChannel(0, 0, "");
        assertEquals("[join - 3000]", calls.toString());

        // A join sends the session's join request and waits for its answer; asking again waits too.
        channelCore.joinChannel(100, 101, "");
        assertEquals(ChannelState.Entering_Channel, channelCore.getChannelState());
        assertEquals("[1/1]", ShadowYYSdk.sent.toString());
        // A second join while entering is refused with 3001 and an info of 0/0, the second entry
        // in calls.
        channelCore.joinChannel(100, 101, "");
        assertEquals("join 0/0 3001", calls.get(1));

        // Refused: back to no channel, with the server's error.
        calls.clear();
        // The success byte is 1 and still the join fails: the error id 404 is what is reported,
        // and 200 is the accepted case.
        joinAnswer(true, 404, 100, 5000, 101);
        assertEquals("[join - 404]", calls.toString());
        assertEquals(ChannelState.No_Channel, channelCore.getChannelState());

        // Accepted: in the channel the answer names, its number shown as topASid.
        calls.clear();
        channelCore.joinChannel(100, 101, "");
        joinAnswer(true, 200, 100, 5000, 101);
        assertEquals("[join 100/101 ok]", calls.toString());
        assertEquals(ChannelState.In_Channel, channelCore.getChannelState());
        // The answer's asid, 5000, is the value read back as topASid.
        assertEquals(5000, channelCore.getCurrentChannelInfo().topASid);

        // A sub channel change: refused keeps the sub channel, accepted moves to the new one.
        calls.clear();
        channelCore.changeSubChannel(100, 102, "");
        // Type 39 carries the user 42, the new sub channel 102 and a result; 403 reports 101 with
        // the error, and 200 reports 102 as ok.
        answer(39, packet().putInt(42).putInt(102).putInt(403));
        answer(39, packet().putInt(42).putInt(102).putInt(200));
        assertEquals("[join 100/101 403, join 100/102 ok]", calls.toString());

        // Leaving sends the close and forgets the channel; the session's events come again only
        // after the next join.
        ShadowYYSdk.sent.clear();
        channelCore.leaveChannel();
        assertEquals(ChannelState.No_Channel, channelCore.getChannelState());
        assertEquals(0, channelCore.getCurrentChannelInfo().topSid);
        // The close is checked with contains because leaving may send other requests as well.
        assertEquals(true, ShadowYYSdk.sent.contains("1/3"));
        calls.clear();
        // The same accepted answer after leaving yields no callback.
        joinAnswer(true, 200, 100, 5000, 101);
        assertEquals("[]", calls.toString());
    }

    @Test
    public void chatTextIsSentInAChannelAndOnlyItsOwnTextIsShown() {
        // Outside a channel a chat sends no request.
        channelCore.sendMessage("hello");
        assertEquals("[]", ShadowYYSdk.sent.toString());

        channelCore.joinChannel(100, 101, "");
        joinAnswer(true, 200, 100, 5000, 101);
        channelCore.sendMessage("hello");
        // The first int is skipped; then come the top channel, the sub channel, 0, and the text's
        // byte length, e.g. 10 for "hello" in UTF-16LE.
        ByteBuffer chat = ByteBuffer.wrap(ShadowYYSdk.lastChat).order(ByteOrder.LITTLE_ENDIAN);
        chat.getInt();
        assertEquals("100/101/0", chat.getInt() + "/" + chat.getInt() + "/" + chat.getInt());
        byte[] text = new byte[chat.getInt()];
        chat.get(text);
        assertEquals("hello", new String(text, Charset.forName("UTF-16LE")));

        // Text in this sub channel is shown; text of another one, or with a blocked word, is not.
        byte[] nick = "ann".getBytes(Charset.forName("UTF-8"));
        // "<?xml x" holds the blocked word, and "elsewhere" is sent on sub channel 102 rather than
        // the joined 101.
        for (String said : new String[]{"hi all", "<?xml x", "elsewhere"}) {
            byte[] body = said.getBytes(Charset.forName("UTF-16LE"));
            int sid = said.equals("elsewhere") ? 102 : 101;
            // Type 3 layout: an int 7, the sub channel, a short length with the UTF-8 nick, a
            // short length with the UTF-16LE text, and a trailing int 0.
            answer(3, packet().putInt(7).putInt(sid).putShort((short) nick.length).put(nick)
                    .putShort((short) body.length).put(body).putInt(0));
        }
        // subList starts at index 1 to skip the join callback.
        assertEquals("[chat ann: hi all]", calls.subList(1, calls.size()).toString());
        assertEquals(1, channelCore.getMessageList().size());

        // The server's answer to a refused text reaches the screen as its reason.
        answer(10030, packet().putInt(42).putInt(100).putInt(101).putInt(3).putInt(0));
        // Type 10030 carries 42, 100, 101, the reason 3 and 0; the reason reaches
        // onChatSendMessageFeedbackTips.
        assertEquals("tips 3", calls.get(calls.size() - 1));
    }

    @Test
    public void theMicQueueFollowsTheChannelAndItsTopMic() {
        channelCore.joinChannel(100, 101, "");
        joinAnswer(true, 200, 100, 5000, 101);
        calls.clear();

        // The session's mic list of this channel is read from the SDK; another channel's is not.
        ShadowYYSdk.micList = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
                .position(10).putInt(2).putInt(7).putInt(8).array();
        // micList is 22 bytes: ten zero bytes, then the count 2 and ids 7 and 8, little-endian.
        // Each type 10002 packet carries 4 and a top channel; 999 is not the joined channel and
        // gives no callback.
        answer(10002, packet().putInt(4).putInt(999));
        answer(10002, packet().putInt(4).putInt(100));
        assertEquals("[queue [7, 8]]", calls.toString());
        assertEquals("[7, 8]", channelCore.getCurrentMicQueue().toString());
        // With no service answer yet, the top mic is the head of the session's queue, 7.
        assertEquals(7, channelCore.getCurrentTopMicId());

        // The mobile service's queue names the top mic; an empty queue falls back to the session's.
        ChannelMicCore micCore = CoreManager.getCore(ChannelMicCore.class);
        micCore.queryTopMicInfo(100, 101, 10);
        Marshaller queue = new Marshaller();
        // Six uint32s, then the name and a final 0, as the service's top mic answer; its top mic,
        // 8, replaces the session's 7.
        for (long value : new long[]{0, 100, 101, 1, 1, 8}) {
            queue.pushUint32(new Uint32(value));
        }
        queue.pushString("bob");
        queue.pushUint32(new Uint32(0));
        serviceAnswer(MicCommandIds.QUERY_TOP_MIC_INFO_RSP_CMD, queue);
        assertEquals("bob", micCore.getCurrentTopMicInfo().getName());
        assertEquals(8, channelCore.getCurrentTopMicId());

        Marshaller empty = new Marshaller();
        // Channel 100/101 followed by two zeros marks the queue changed to empty, so the top mic
        // goes back to 7.
        for (long value : new long[]{100, 101, 0, 0}) {
            empty.pushUint32(new Uint32(value));
        }
        serviceAnswer(MicCommandIds.MIC_QUEUE_CHANGED_CMD, empty);
        assertEquals(7, channelCore.getCurrentTopMicId());

        // In a free channel, the users the media engine hears speaking are listed, and marked
        // silent when they stop.
        MediaCall media = (MediaCall) ProtoSdkFacade.getInstance().getMicInfo();
        // Event 202 with state 1 lists user 9 as speaking; state 2 later updates the same
        // MicSpeaker object, so the reference held here turns silent.
        media.sendMessage(202, new UserSpeakEvent(9, 1));
        idle();
        MicSpeaker speaker = CoreManager2.getMediaCore().getMicSpeakers().getFirst();
        assertEquals("9 true", speaker.getUid() + " " + speaker.isSpeaking());
        media.sendMessage(202, new UserSpeakEvent(9, 2));
        idle();
        assertEquals(false, speaker.isSpeaking());

        // Leaving empties the queue and the speakers.
        channelCore.leaveChannel();
        // Both lists are checked empty right after leaveChannel, without idling the looper.
        assertEquals(0, channelCore.getCurrentMicQueue().size());
        assertEquals(0, CoreManager2.getMediaCore().getMicSpeakers().size());
    }
}
