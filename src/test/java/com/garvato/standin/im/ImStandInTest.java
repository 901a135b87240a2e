package com.garvato.standin.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ICoreClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.im.IIm1v1MsgClient;
import com.garvato.core.im.IImFriendClient;
import com.garvato.core.im.IImLoginClient;
import com.garvato.core.im.Im1v1Core;
import com.garvato.core.im.Im1v1MsgInfo;
import com.garvato.core.im.IImGroupClient;
import com.garvato.core.im.IImGroupMsgClient;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImGroupMsgCore;
import com.garvato.core.im.ImGroupMsgInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.push.ShadowNativeHelper;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.im.protocol.message.cmd.LoginRequest;
import com.im.protocol.message.cmd.MapResponse;
import com.im.protocol.message.cmd.PullImMsgRequest;
import com.im.protocol.message.cmd.SendGrpChatMsgRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The IM cores against the IM server stand-in, signed in through the protocol SDK's stand-in as
 * the program does: the friend and group lists, a message to a friend and the friend's answer, a
 * group message passed between members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowImSdk.class, ShadowNativeHelper.class, ShadowYYSdk.class})
public class ImStandInTest {

    static final int ME = 5001;
    static final int FRIEND = 5002;
    // This user is added to neither server, so a send to it must fail.
    static final int STRANGER = 5099;

    // Callbacks may arrive off the test thread, so every read and write of calls holds its lock.
    final List<String> calls = new ArrayList<>();
    final List<ICoreClient> clients = new ArrayList<>();

    // A client of the given kind whose every callback goes to calls, as the method's name and
    // what describe makes of its arguments.
    <T extends ICoreClient> void listen(Class<T> type, java.util.function.Function<Object[], String> describe) {
        // Object's methods are answered by hand: equals and hashCode by identity, and toString
        // with the type's name.
        T client = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            String said = describe.apply(args);
            // A null from describe drops callbacks of no interest, which are matched by their
            // argument shapes.
            if (said != null) {
                synchronized (calls) {
                    calls.add(m.getName() + " " + said);
                }
            }
            return null;
        }));
        CoreManager2.registerClient(type, client);
        clients.add(client);
    }

    boolean called(String call) {
        synchronized (calls) {
            return calls.contains(call);
        }
    }

    // Runs the main looper until the answers have come back; a failure shows the calls so far.
    void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        synchronized (calls) {
            // This is checked under the lock so that the failure message lists the calls as they
            // stood.
            assertTrue(calls.toString(), done.call());
        }
    }

    @Before
    public void setUp() {
        CoreManager2.init(RuntimeEnvironment.getApplication());
        SdkServer.reset();
        // The sign-in account: login "me" with password "secret" for uid ME.
        SdkServer.addUser(ME, "me", "secret", "我");
        ImServer server = ImServer.get();
        server.reset();
        server.addUser(ME, "我");
        server.addUser(FRIEND, "朋友");
        // The friend is filed in folder 1, named 好友, which the friend-list check expects.
        server.addFriends(ME, FRIEND, 1, "好友");
    }

    @After
    public void tearDown() {
        for (ICoreClient client : clients) {
            CoreManager2.unregisterAllClients(client);
        }
    }

    // Signs in as the program does, which logs the IM in too, and asks for the user's own details
    // as the login screen does (a send needs them).
    void signIn() throws Exception {
        // Only the one-argument call with a Long, the signed-in uid, is recorded.
        listen(IImLoginClient.class, a -> a != null && a.length == 1 && a[0] instanceof Long ? String.valueOf(a[0]) : null);
        // Only four-argument calls with a non-null second argument are recorded, by their first
        // argument, the uid.
        listen(IUserClient.class, a -> a.length == 4 && a[1] != null ? String.valueOf(a[0]) : null);
        CoreManager2.getAuthCore().login("me", "secret", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        await(() -> called("onImLoginSucceed " + ME));
        CoreManager2.getUserCore().requestDetailUserInfo(ME, false);
        await(() -> called("onRequestDetailUserInfo " + ME));
    }

    @Test
    public void aMessageToAFriendIsDeliveredAndTheAnswerComesBack() throws Exception {
        listen(IImFriendClient.class, a -> {
            if (a.length == 2 && a[0] instanceof List) {
                List<String> ids = new ArrayList<>();
                for (Object info : (List<?>) a[0]) {
                    ids.add(((ImFriendInfo) info).id + "/" + ((ImFriendInfo) info).folderName);
                }
                return ids.toString();
            }
            return null;
        });
        listen(IIm1v1MsgClient.class, a -> {
            if (a.length == 3 && a[0] instanceof Boolean) {
                return a[0] + " " + a[1];
            }
            if (a.length == 1 && a[0] instanceof SparseArray) {
                // Messages are keyed by the sender's uid, and the last one from the friend is
                // recorded.
                List<?> msgs = (List<?>) ((SparseArray<?>) a[0]).get(FRIEND);
                return msgs == null ? null : String.valueOf(((Im1v1MsgInfo) msgs.get(msgs.size() - 1)).msgText);
            }
            return null;
        });

        signIn();
        await(() -> called("onRequestFriendList [" + FRIEND + "/好友]"));

        // The friend is online, is told of the message and pulls it.
        List<Object[]> friendGot = java.util.Collections.synchronizedList(new ArrayList<>());
        // friendGot is filled by the session's listener, which may run on another thread, hence
        // the synchronized list.
        ImServer.Session friend = ImServer.get().connect(FRIEND, (module, type, data) -> friendGot.add(new Object[]{type, data}));
        Im1v1Core chat = CoreManager.getCore(Im1v1Core.class);
        chat.sendMsg(FRIEND, "你好");
        await(() -> called("onSendMsgResult true " + FRIEND));
        friend.send(new PullImMsgRequest(0, 0));
        MapResponse pulled = new MapResponse();
        pulled.a((byte[]) friendGot.get(friendGot.size() - 1)[1]);
        // The reply's map is keyed by the sender, and the first item's title holds the message
        // text.
        assertEquals(75, friendGot.get(friendGot.size() - 1)[0]);
        assertEquals("你好", pulled.rewardMap.get(ME).items.get(0).title);

        // The friend's answer reaches the app's chat.
        friend.send(new LoginRequest(FRIEND, ME, 1, "收到"));
        // The message is sent from the friend's session to ME, and the app reports it as the
        // newest message from the friend in the tab.
        await(() -> called("onNotifyMsgTabNewMsgs 收到"));

        // A message to someone the server does not know is not delivered.
        chat.sendMsg(STRANGER, "喂");
        await(() -> called("onSendMsgResult false " + STRANGER));
    }

    @Test
    public void aGroupIsListedForItsMembersAndItsMessagesReachTheOthers() throws Exception {
        ImServer.get().addGroup(700, "群", ME, FRIEND);
        // Group 701 lacks ME and must not be listed.
        ImServer.get().addGroup(701, "别的群", FRIEND);
        listen(IImGroupClient.class, a -> {
            // Only calls with a null second argument are recorded, as group id and folder id.
            if (a.length == 2 && a[0] instanceof List && a[1] == null) {
                List<String> ids = new ArrayList<>();
                for (Object info : (List<?>) a[0]) {
                    ids.add(((ImGroupInfo) info).groupId + "/" + ((ImGroupInfo) info).folderId);
                }
                return ids.toString();
            }
            return null;
        });
        listen(IImGroupMsgClient.class, a -> {
            // Two-argument calls record group and folder, as in the send result below.
            if (a.length == 2) {
                return a[0] + "/" + a[1];
            }
            if (a.length == 3 && a[2] instanceof List) {
                List<?> msgs = (List<?>) a[2];
                return msgs.isEmpty() ? null : ((ImGroupMsgInfo) msgs.get(msgs.size() - 1)).msgText;
            }
            return null;
        });
        signIn();

        // Signed in, the group list is asked for; only the groups the user is in are listed.
        await(() -> called("onRequestGroupList [700/700]"));

        List<Integer> friendGot = java.util.Collections.synchronizedList(new ArrayList<>());
        ImServer.Session friend = ImServer.get().connect(FRIEND, (module, type, data) -> friendGot.add(type));
        CoreManager.getCore(ImGroupMsgCore.class).sendGrpChatMsg(700, 700, "大家好", "我");
        await(() -> called("onSendMsgImRes 700/700"));
        // the other member is handed the message
        assertTrue(friendGot.contains(53));

        // The friend's group message is sent from its own session; only the last message in the
        // app's callback is recorded.
        friend.send(new SendGrpChatMsgRequest(700, 700, 1, "欢迎", "朋友", "0"));
        await(() -> called("onRecvGChatMsg 欢迎"));
    }
}
