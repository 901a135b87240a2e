/*
 * Drives EntCoreImpl's request path under Robolectric: a request is kept in pendingRequests under
 * a key until a service packet carrying that key comes back on the bus, or until its timeout
 * fires. setUp installs a fresh bus as AppLauncher's coreBridge, a channel core whose every call
 * returns null, and the response type for AddLikeReq, before the core is built. Answers and time
 * both pass through the main looper, advanced with idleFor.
 */
package com.garvato.core.ent;

import android.os.Looper;

import com.bratevik.protocol.RespInt;
import com.bratevik.protocol.RespIntBlob;
import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager2;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.ent.protos.MobPacket;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.like.AddLikeReq;
import com.garvato.core.like.AddLikeRsp;
import com.garvato.core.utils.SvcUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The SDK's native libraries can't load on the JVM; instrumenting their packages passes loadLibrary over.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bratevik.jni", "com.duowan.mobile.mediaproxy"})
public class EntCoreImplTest {

    final List<String> calls = new ArrayList<String>();
    ProtoEventHandler bus;
    EntCoreImpl core;

    // Logs each callback by class name, so the test compares event kinds rather than contents.
    final IEntClient client = new IEntClient() {
        @Override
        public void onReceive(EntProtocol protocol) {
            calls.add("receive " + protocol.getClass().getSimpleName());
        }

        @Override
        public void onError(EntProtocol request, EntError error) {
            calls.add("error " + request.getClass().getSimpleName() + " " + error.getClass().getSimpleName());
        }

        @Override
        public void onSvcConnectChange(SvcConnectState state) {
            calls.add("state " + state);
        }
    };

    private static void setField(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        bus = new ProtoEventHandler();
        setField(AppLauncher.class, "coreBridge", bus);
        // In no channel: every call of the channel core answers null.
        setField(CoreManager2.class, "mChannelCore", Proxy.newProxyInstance(IChannelCore.class.getClassLoader(),
                new Class<?>[]{IChannelCore.class}, (proxy, method, args) -> null));
        // Pairs the request type with its response type, so the packet built in answer decodes as
        // AddLikeRsp.
        ProtosMapper.register(AddLikeReq.class, AddLikeRsp.class);
        core = new EntCoreImpl();
        CoreManager2.registerClient(IEntClient.class, client);
    }

    @After
    public void tearDown() throws Exception {
        // Unregisters the client and clears the cached channel core, so neither reaches later
        // tests.
        CoreManager2.unregisterClient(IEntClient.class, client);
        setField(CoreManager2.class, "mChannelCore", null);
    }

    private void idle(long ms) {
        // Advances the looper's clock by ms and runs the tasks due by then; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The service's answer to the request sent under key: a packet on the subscribed port.
    private void answer(String key) {
        Marshaller body = new Marshaller();
        // A marshalled AddLikeRsp body: a uint32 0, an int64 5, a uint32 1, then an empty map.
        body.pushUint32(new Uint32(0));
        body.pushInt64(new Int64(5));
        body.pushUint32(new Uint32(1));
        ProtoListUtils.writeMap(body, new HashMap<String, String>());
        MobPacket packet = new MobPacket();
        packet.header.maxType = new Uint16(AddLikeRsp.SERVICE_ID.intValue());
        packet.header.minType = new Uint16(AddLikeRsp.URI_ID.intValue());
        // The request's key travels in the header's AppData extra; it is how the answer finds its
        // pending request.
        packet.header.putExtra(PMobcli.MobHead.KeyEnum.AppData_Key.getValue(), key);
        packet.body = body.toBytes();
        ProtoBuffer buffer = new ProtoBuffer();
        packet.write(buffer);

        RespIntBlob data = new RespIntBlob();
        // The port marks the blob as service data, sent as bus event 1.
        data.value = SvcUtils.port;
        data.data = buffer.getData();
        bus.sendEvent(1, data);
        idle(0);
    }

    @Test
    public void aRequestIsAnsweredByItsKeyOrFailsWhenItsTimeIsUp() {
        core.send(new AddLikeReq());
        assertEquals(1, core.pendingRequests.size());
        // The only key in the map is the one send just stored.
        answer(core.pendingRequests.keySet().iterator().next());
        assertEquals("[receive AddLikeRsp]", calls.toString());
        assertTrue(core.pendingRequests.isEmpty());
        // The answered request's timeout was dropped with it.
        idle(10000);
        assertEquals("[receive AddLikeRsp]", calls.toString());

        // Unanswered, a request fails after 5 s with a timeout error, not before.
        calls.clear();
        core.send(new AddLikeReq());
        // 4900 ms gives no error; 200 more, 5100 ms in all, crosses the 5 s timeout.
        idle(4900);
        assertEquals("[]", calls.toString());
        idle(200);
        assertEquals("[error AddLikeReq EntTimeoutError]", calls.toString());
        assertTrue(core.pendingRequests.isEmpty());

        // The service connection's state comes as its own event.
        calls.clear();
        RespInt state = new RespInt();
        state.value = 2;
        // Event 4 with value 2 arrives as the STATE_READY connection state.
        bus.sendEvent(4, state);
        idle(0);
        assertEquals("[state STATE_READY]", calls.toString());
    }
}
