/*
 * Checks that GiftCoreImpl turns a gift into a SendGiftReq for the user's current channel and
 * passes the gift service's answers on to IGiftClient screens. setUp writes proxy cores into
 * CoreManager2's static fields, with the ent core replaced by a lambda that collects each outgoing
 * request into sent, and registers a proxy client that logs every callback into calls. Answers are
 * fed back through CoreManager2.invokeClient as IEntClient.onReceive. tearDown unregisters the
 * clients and nulls the fields again.
 */
package com.garvato.core.gift;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.ent.EntSender;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GiftCoreImplTest {

    final List<EntProtocol> sent = new ArrayList<EntProtocol>();
    final List<String> calls = new ArrayList<String>();
    ChannelInfo channel = new ChannelInfo();
    GiftCoreImpl core;

    /**
     * Each IGiftClient callback is logged as name and argument array; equals compares the proxy by
     * identity, and other Object methods go to the test instance, which is what the lambda's this
     * refers to.
     */
    final IGiftClient client = (IGiftClient) Proxy.newProxyInstance(IGiftClient.class.getClassLoader(),
            new Class<?>[]{IGiftClient.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
                }
                calls.add(method.getName() + " " + Arrays.toString(args));
                return null;
            });

    // A core whose calls answer the given results by method name, and defaults otherwise.
    private static Object core(Class<?> type, Object... namesAndResults) {
        // namesAndResults alternates method name and answer, and the first matching name wins.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (int i = 0; i < namesAndResults.length; i += 2) {
                if (namesAndResults[i].equals(method.getName())) {
                    return namesAndResults[i + 1];
                }
            }
            // A proxy returning null for a primitive return type throws NullPointerException, so
            // long, int and boolean get zero or false instead.
            return method.getReturnType() == long.class ? 0L : method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? false : null;
        });
    }

    private static void setField(String name, Object value) throws Exception {
        // The fields are static, hence set(null, ...); setAccessible lets the test write them
        // whatever their access.
        Field field = CoreManager2.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        UserInfo me = new UserInfo();
        me.nickName = "alice";
        channel.topSid = 2001;
        channel.subSid = 2002;
        setField("mAuthCore", core(IAuthCore.class, "getUserId", 42L));
        setField("mUserCore", core(IUserCore.class, "getCacheLoginUserInfo", me));
        // The channel the user is in is read at each call; null is out of a channel.
        setField("mChannelCore", Proxy.newProxyInstance(IChannelCore.class.getClassLoader(),
                new Class<?>[]{IChannelCore.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentChannelInfo") ? channel
                                : method.getName().equals("getCurrentTopMicId") ? 1001L : null));
        // EntSender is a functional interface, so sent::add serves as the ent core and keeps every
        // request the core sends out.
        setField("mEntCore", (EntSender) sent::add);
        core = new GiftCoreImpl();
        CoreManager2.registerClient(IGiftClient.class, client);
    }

    @After
    public void tearDown() throws Exception {
        CoreManager2.unregisterClient(IGiftClient.class, client);
        // The core also receives IEntClient callbacks, which answer relies on, so it is
        // unregistered too; nulling the fields below keeps these proxies from other tests.
        CoreManager2.unregisterAllClients(core);
        for (String name : new String[]{"mAuthCore", "mUserCore", "mChannelCore", "mEntCore"}) {
            setField(name, null);
        }
    }

    // The gift service's answer to a paid gift, as the ent core hands it to its clients.
    private void answer(int result) {
        SendGiftRsp rsp = new SendGiftRsp();
        rsp.result = new Uint16(result);
        CoreManager2.invokeClient(IEntClient.class, "onReceive", rsp);
    }

    @Test
    public void aPaidGiftGoesToTheChannelAndItsAnswerCodeReachesTheScreens() {
        // Gift type 7 to 1001, count 10: the request carries uid 42 and name alice from the proxy
        // cores and the sub channel 2002 as its channel.
        core.sendGift(7, 1001, 10);
        assertEquals(1, sent.size());
        SendGiftReq req = (SendGiftReq) sent.get(0);
        assertEquals("7 x10 from 42 alice to 1001 in 2002", req.type + " x" + req.num + " from " + req.fromId
                + " " + req.fromName + " to " + req.toId + " in " + req.channelId);
        // Each answer reaches the screens once, with its result code as the only argument.
        answer(0);
        answer(3);
        assertEquals("[onSendPaidGift [0], onSendPaidGift [3]]", calls.toString());

        // In the top channel itself the gift goes to the top sid; the last gift goes again to the
        // same top mic.
        channel.subSid = 0;
        // With subSid 0 the request falls back to topSid 2001, and the repeat keeps type 7, count
        // 10 and the top mic id 1001.
        core.sendLastGift();
        assertEquals(2, sent.size());
        req = (SendGiftReq) sent.get(1);
        assertEquals("7 x10 to 1001 in 2001", req.type + " x" + req.num + " to " + req.toId + " in " + req.channelId);

        // Out of a channel nothing goes out, and the last gift stays the one sent before.
        ChannelInfo in = channel;
        channel = null;
        // With channel null the gift is dropped and does not replace the last gift, so the repeat
        // after the channel returns still sends type 7.
        core.sendGift(8, 1001, 1);
        assertEquals(2, sent.size());
        channel = in;
        core.sendLastGift();
        assertEquals(3, sent.size());
        assertEquals(7, ((SendGiftReq) sent.get(2)).type.intValue());
    }

    @Test
    public void theUnionStatusAnswerReachesTheScreens() {
        // The request carries the uid asked for; the answer reaches onUnionStatusGet as 0 and the
        // response's uid 42.
        core.queryUnionStatus(42);
        assertEquals(42, ((UnionEffectsStatusMobReq) sent.get(0)).uid.intValue());
        UnionEffectsStatusMobRsp rsp = new UnionEffectsStatusMobRsp();
        rsp.uid = new Uint32(42);
        CoreManager2.invokeClient(IEntClient.class, "onReceive", rsp);
        assertEquals("[onUnionStatusGet [0, 42]]", calls.toString());
    }
}
