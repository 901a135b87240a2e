/*
 * Drives the friend, group, mine-message and one-to-one chat cores end to end. setUp writes proxy
 * auth, user and IM cores into CoreManager2, reinitialises DbManager and waits for the database to
 * open; each test registers proxy listeners that log callbacks into calls, feeds server packets
 * built by le through receive, and uses await to pump the main looper until the expected callbacks
 * arrive. stored reads back what was written by issuing a database query and waiting for its own
 * callback. Every listener and core goes into clients so tearDown can unregister them all.
 */
package com.garvato.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.SparseArray;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.ICoreClient;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.db.DbManager;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.im.common.ImProtoCallback;
import com.im.jni.ImSdk;
import com.im.outlet.ImFacade;
import com.yy.mobile.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * The IM cores over a fresh IM database ("42.db", opened by DbManager as for user 42), with the
 * server's answers fed through the IM SDK's receive path (the native sending does nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class ImCoresTest {

    /**
     * The logged-in user in every proxy core, cast to int where a packet carries it.
     */
    static final long ME = 42;

    final List<String> calls = new ArrayList<>();
    final List<ICoreClient> clients = new ArrayList<>();
    ImDbService db;

    // Answers the named methods with the given values, every other call with a default.
    static <T> T stub(Class<T> type, Object... answers) {
        // answers alternates method name and value, and the first matching name wins; boolean,
        // long and int returns get false or zero because a proxy returning null for a primitive
        // throws NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            Class<?> r = method.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == long.class ? 0L : r == int.class ? 0 : null;
        }));
    }

    // A client of the given kind whose every callback goes to on, by name.
    <T extends ICoreClient> void listen(Class<T> type, BiConsumer<String, Object[]> on) {
        T client = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods stay on the proxy: identity equals, identity hash and the interface's
            // simple name as toString, so they never reach on.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            on.accept(method.getName(), args);
            return null;
        }));
        // Kept in clients as well, so tearDown unregisters it.
        CoreManager2.registerClient(type, client);
        clients.add(client);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // Little-endian ints, longs, bytes, strings after a 16-bit length, and byte arrays.
    static byte[] le(Object... values) {
        // Each value goes through an 8-byte buffer of which only the written prefix is copied: an
        // Integer gives 4 bytes, a Long 8, a Byte 1, a String a 2-byte length then its bytes, and
        // a byte[] only its bytes; le(4, "ab") is 04 00 00 00 02 00 61 62, and any other type,
        // Short included, fails the byte[] cast.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object v : values) {
            ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            byte[] bytes = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : null;
            if (v instanceof Integer) {
                b.putInt((Integer) v);
            } else if (v instanceof Long) {
                b.putLong((Long) v);
            } else if (v instanceof Byte) {
                b.put((Byte) v);
            } else if (bytes != null) {
                b.putShort((short) bytes.length);
            } else {
                bytes = (byte[]) v;
            }
            // position() is the count of bytes just put, 0 for a byte[].
            out.write(b.array(), 0, b.position());
            if (bytes != null) {
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    // A packet from the IM server, handed over as the native side does.
    static void receive(int type, byte[] payload) throws Exception {
        // protoManager is read by reflection from the ImFacade instance and wrapped in a new
        // ImSdk, whose onEvent takes the packet type and body; the first argument is 100 for every
        // packet here.
        Field manager = ImFacade.class.getDeclaredField("protoManager");
        manager.setAccessible(true);
        new ImSdk((ImProtoCallback) manager.get(ImFacade.getInstance())).onEvent(100, type, payload);
    }

    // Runs the main looper until the db thread and the handlers have answered.
    static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked first, so one already true returns at once; otherwise up to 500
        // rounds of a 10 ms sleep, giving the database thread time, and an idle that runs what is
        // queued on the main looper, about five seconds before the assertion fails the test.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    // What a query of the database answers through the named callback (list, context, error).
    List<?> stored(String callback, Consumer<Object> query) throws Exception {
        // ctx is a fresh object matched by identity against the callback's second argument, so
        // answers to other queries do not count; each call registers one more listener, kept until
        // tearDown.
        Object ctx = new Object();
        List<Object> got = new ArrayList<>();
        listen(IImDbClient.class, (name, a) -> {
            if (name.equals(callback) && a[1] == ctx) {
                got.add(a[0]);
            }
        });
        // query gets ctx to pass through to its callback, as db::queryFriendList does.
        query.accept(ctx);
        await(() -> got.size() == 1);
        return (List<?>) got.get(0);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setApplication(app);
        AccountInfo account = new AccountInfo();
        account.userId = ME;
        UserInfo user = new UserInfo();
        user.yyId = ME;
        // The auth proxy reports user 42 logged in with an account of the same id; the IM core
        // proxy answers every call with a default.
        setStatic(CoreManager2.class, "mAuthCore", stub(IAuthCore.class, "getUserId", ME, "isLogined", true,
                "getLastLoginAccount", account, "getAccountName", "me"));
        setStatic(CoreManager2.class, "mUserCore", stub(IUserCore.class, "getCacheLoginUserInfo", user));
        setStatic(CoreManager2.class, "mIMCore", stub(ImLogin.class));
        // Clears the controllers an earlier test left in DbManager's static fields before
        // DbManager.init runs again.
        setStatic(DbManager.class, "imController", null);
        setStatic(DbManager.class, "coreController", null);
        DbManager.init(app);
        db = (ImDbService) DbManager.getManager(ImDbService.class);
        // Tests start only once the controller has a helper, that is on an open database.
        await(() -> db.controller.getHelper() != null);
        // as ImModule.init joins them
        ImFacade.getInstance().getMessageModule().addHandler(com.im.dispatch.ImModule.getInstance());
    }

    @After
    public void tearDown() {
        // Every listener and every core the test added is passed to unregisterAllClients, so none
        // stays registered with CoreManager2.
        for (ICoreClient client : clients) {
            CoreManager2.unregisterAllClients(client);
        }
    }

    @Test
    public void theServersFriendAndGroupListsAreStoredAndReplaceTheOldOnes() throws Exception {
        ImFriendCoreImpl friends = new ImFriendCoreImpl();
        ImGroupCoreImpl groups = new ImGroupCoreImpl();
        // The cores go into clients too, so tearDown unregisters them with the listeners.
        clients.add(friends);
        clients.add(groups);
        // A friend callback logs its name, the size of its first argument's list and its second
        // argument; a group callback logs only the two kinds below.
        listen(IImFriendClient.class, (name, a) -> calls.add(name + " " + ((List<?>) a[0]).size() + " " + a[1]));
        listen(IImGroupClient.class, (name, a) -> {
            if (name.equals("onSetGroupMessageReceiveMode")) {
                calls.add(a[0] + "/" + a[1] + " " + a[2] + " " + (a[3] == null ? "ok" : ((CoreError) a[3]).errorCode));
            } else if (name.equals("onQuitGroupOrFolderNotify")) {
                calls.add("quit " + a[0] + "/" + a[1]);
            }
        });

        // Buddy list: no ids, no blocked ids, folder 1 holding 7 and 8, folder 1 named "好友".
        receive(17, le(0, 0, 1, 1, 2, 7, 8, 1, 1, "好友"));
        // The first entry in calls is the friend callback; stored's listener logs into its own
        // list, not calls.
        await(() -> calls.size() == 1);
        List<?> stored = stored("onQueryFriendList", db::queryFriendList);
        // The callback carries the two ids of folder 1 and null; both stored rows carry the folder
        // name, and the core counts 7 as a friend.
        assertEquals("[onRequestFriendList 2 null]", calls.toString());
        assertEquals(2, stored.size());
        assertEquals("好友", ((ImFriendInfo) stored.get(0)).folderName);
        assertTrue(friends.isMyFriend(7));
        // A later list replaces the stored one.
        receive(17, le(0, 0, 1, 1, 1, 8, 1, 1, "好友"));
        await(() -> calls.size() == 2);
        stored = stored("onQueryFriendList", db::queryFriendList);
        // Only 8 is left, both in the database and for isMyFriend.
        assertEquals(1, stored.size());
        assertEquals(8, ((ImFriendInfo) stored.get(0)).id);
        assertFalse(friends.isMyFriend(7));

        // Group list: group 500 (beat) with its folder 501 (sum).
        receive(60, le(1, 500, 2, 500, 1, 501, 2));
        // No group listener case logs the list, so the wait is on the core's own state.
        await(() -> groups.isMyGroupOrFolder(500, 501));
        // isGroupOrFolder gives 0 for the group with folder 0 and 1 for its folder; getGroupId
        // maps folder 501 back to group 500; the database holds two rows.
        assertEquals(0, groups.isGroupOrFolder(500, 0));
        assertEquals(1, groups.isGroupOrFolder(500, 501));
        assertEquals(500, groups.getGroupId(501));
        assertEquals(2, stored("onQueryGroupList", db::queryGroupList).size());

        // The mode asked for is kept (Forbidden shares its wire value with Beat); a refusal
        // changes nothing.
        groups.setGroupMessageReceiveMode(500, 501, ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Forbidden);
        // The first answer reaches onSetGroupMessageReceiveMode with no CoreError, logged as ok;
        // the second, at 795, carries one with errorCode 403.
        receive(63, le(500, (int) ME, 200, 1));
        await(() -> calls.size() == 3);
        groups.setGroupMessageReceiveMode(500, 501, ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Pop);
        receive(63, le(500, (int) ME, 403, 0));
        await(() -> calls.size() == 4);
        assertEquals("[500/501 Msg_Rcv_Forbidden ok, 500/501 Msg_Rcv_Pop 403]", calls.subList(2, 4).toString());
        // In memory the refused Pop did not replace Forbidden; in the database only folder 501
        // holds Forbidden and group 500 keeps Beat.
        assertEquals(ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Forbidden, groups.getGroupInfo(500, 501).msgRcvMode);
        for (Object info : stored("onQueryGroupList", db::queryGroupList)) {
            assertEquals(((ImGroupInfo) info).folderId == 501 ? ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Forbidden
                    : ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Beat, ((ImGroupInfo) info).msgRcvMode);
        }

        // Someone else leaving changes nothing; my leaving the group drops it and its folder.
        receive(84, le(500, 0, 9, 0, (byte) 0));
        // The wait covers both packets; afterwards the quit callback names group 500 with folder
        // 0, and the core's list and the database are both empty.
        receive(84, le(500, 0, (int) ME, 0, (byte) 0));
        await(() -> calls.size() == 5);
        assertEquals("quit 500/0", calls.get(4));
        assertTrue(groups.getGroupList().isEmpty());
        assertTrue(stored("onQueryGroupList", db::queryGroupList).isEmpty());
    }

    @Test
    public void aGroupListThatCannotBeStoredLeavesTheStoredOneInPlace() throws Exception {
        ImGroupCoreImpl groups = new ImGroupCoreImpl();
        clients.add(groups);
        // Each onSaveGroupList is logged by whether its third argument is null.
        listen(IImDbClient.class, (name, a) -> {
            if (name.equals("onSaveGroupList")) {
                calls.add(a[2] == null ? "saved" : "not saved");
            }
        });
        receive(60, le(1, 500, 2, 500, 1, 501, 2));
        // The first list must be stored before the conflicting one arrives.
        await(() -> calls.contains("saved"));
        // Groups 500 and 600 both list folder 501, so the new list cannot be stored.
        receive(60, le(2, 500, 1, 501, 1, 600, 1, 501, 1));
        await(() -> calls.contains("not saved"));
        // The two rows of the first list, group 500 and folder 501, are still there.
        assertEquals(2, stored("onQueryGroupList", db::queryGroupList).size());
    }

    static MineMessageInfo mine(MineMsgType type, long uid, long gid, String text, long time, int unread) {
        MineMessageInfo info = new MineMessageInfo();
        info.msgType = type;
        info.senderUid = uid;
        info.senderGid = gid;
        info.msgText = text;
        info.sendTime = time;
        info.unReadCount = unread;
        return info;
    }

    @Test
    public void theMineListKeepsOneEntryPerChatWithItsUnreadCount() throws Exception {
        ImMineMessageCoreImpl core = new ImMineMessageCoreImpl();
        List<MineMessageInfo> list = new ArrayList<>();
        // Every mine callback is logged with its first two arguments, and the last full list is
        // copied for the checks below.
        listen(IMineMessageClient.class, (name, a) -> {
            if (name.equals("onQueryAllMineMessageList")) {
                list.clear();
                list.addAll((List<MineMessageInfo>) a[1]);
            }
            calls.add(name + " " + a[0] + " " + a[1]);
        });
        // The unread friend ids arrive through the database client, as its second argument.
        listen(IImDbClient.class, (name, a) -> {
            if (name.equals("onQuery1v1UnreadUserIds")) {
                calls.add("unread friends " + a[1]);
            }
        });

        // Friend 7 with 1 unread and group 500 from 9 with 2, saved with false; the later save
        // passes true.
        db.saveMineMessages(Arrays.asList(mine(MineMsgType.FriendMsg, 7, 0, "hi", 100, 1),
                mine(MineMsgType.GroupMsg, 9, 500, "all", 200, 2)), false);
        // A newer message from 7 takes the entry over and adds to its count.
        db.saveMineMessages(Arrays.asList(mine(MineMsgType.FriendMsg, 7, 0, "again", 300, 1)), true);
        // Three requests go out before one wait: the tip count is 4, 7's 2 plus the group's 2, the
        // unread friend ids hold only 7, and the list has entries 1 and 2.
        core.requestQueryAllMineMessageTipCount();
        db.query1v1UnreadUserIds();
        core.requestQueryAllMineMessageList();
        await(() -> calls.size() == 3);
        // Each request is answered by its own reading, in the order asked.
        assertEquals("[onQuestQueryAllMineMessageTipCount 4 0, unread friends [7], onQueryAllMineMessageList 0 "
                + "[id=1,senderUid=7,senderName=null, id=2,senderUid=9,senderName=null]]", calls.toString());
        // The first entry is 7's, with the newer text and 1 + 1 unread.
        assertEquals("again", list.get(0).msgText);
        assertEquals(2, list.get(0).unReadCount);

        // Reading the chat with 7 clears its count; deleting the group entry leaves none unread.
        calls.clear();
        // Clearing 7's entry is answered with a tip count of 2, the group's remaining unread;
        // deleting the group entry answers with its id 2, and the count then falls to 0.
        core.requestClearMineMessageUnReadCountById(list.get(0).id);
        await(() -> calls.size() == 1);
        core.requestDeleteMineMessageById(list.get(1).id);
        await(() -> calls.size() == 2);
        core.requestQueryAllMineMessageTipCount();
        await(() -> calls.size() == 3);
        assertEquals("[onQuestQueryAllMineMessageTipCount 2 0, onDeleteMineMessage 0 2, "
                + "onQuestQueryAllMineMessageTipCount 0 0]", calls.toString());
    }

    @Test
    public void aChatMessageGoesOutIsAnsweredOrTimesOutAndMessagesComeIn() throws Exception {
        Im1v1CoreImpl core = new Im1v1CoreImpl();
        // The core goes into clients so tearDown unregisters it.
        clients.add(core);
        Map<String, List<?>> lists = new HashMap<>();
        // Send results and tab updates are logged, the tab update by the messages the SparseArray
        // holds for user 7; the unread and chat lists are kept by the argument positions they
        // arrive at.
        listen(IIm1v1MsgClient.class, (name, a) -> {
            if (name.equals("onSendMsgResult")) {
                calls.add("sent " + a[0] + " to " + a[1]);
            } else if (name.equals("onNotifyMsgTabNewMsgs")) {
                calls.add("tab " + ((SparseArray<?>) a[0]).get(7));
            } else if (name.equals("onGetUnreadMsgMessage")) {
                lists.put("unread", (List<?>) a[2]);
            } else if (name.equals("onQueryMsgByIndex")) {
                lists.put("chat", (List<?>) a[3]);
            }
        });
        // Both max seq callbacks come through the database client; the query answers with a
        // MaxSeqInfo holding the two parts.
        listen(IImDbClient.class, (name, a) -> {
            if (name.equals("onSaveMaxSeq")) {
                calls.add("max seq saved");
            } else if (name.equals("onQueryMaxSeq")) {
                calls.add("max seq " + ((MaxSeqInfo) a[1]).maxSeq1 + "/" + ((MaxSeqInfo) a[1]).maxSeq2);
            }
        });

        // A message from 7, pulled from the server: one entry, by 7, type 0, seq 5000/1. The
        // highest seq pulled is kept for the next login.
        byte[] text = le(4, new byte[]{'y', 0, 'o', 0});
        // text is an int 4 then four raw bytes, read back as "yo"; the timestamp is in seconds,
        // one minute ahead of now.
        receive(75, le(5000, 1, 1, 7, 1, (byte) 0, (byte) 0, 1, (int) (System.currentTimeMillis() / 1000) + 60,
                9L, 5000, 1, 0, text));
        // Two entries come from the packet: the tab update and the max seq save; the query after
        // it makes a third.
        await(() -> calls.size() == 2);
        db.queryMaxSeq();
        await(() -> calls.size() == 3);
        assertEquals("[tab [[ msg = yo ]], max seq saved, max seq 5000/1]", calls.toString());

        calls.clear();
        // Three sends a few milliseconds apart: text, an image that saveImage stores first, and
        // text again.
        core.sendMsg(7, "hello");
        Thread.sleep(5);
        core.sendImageMsg(7, core.saveImage(7, "img"));
        Thread.sleep(5);
        core.sendMsg(7, "lost");
        // Each of the three sends takes the next local seq, so hello's is the counter minus 3 and
        // lost's is helloSeq + 2; a counter of 103 gives 100 for hello, 101 for the image and 102
        // for lost.
        long helloSeq = Im1v1CoreImpl.LOCAL_MSG_SEQ_ID - 3;
        // The answer to "hello" and a timeout for "lost".
        receive(73, le(7, (int) helloSeq, 1000, 1));
        receive(23, le(7, (int) helloSeq + 2, 0L));
        // Five entries: one tab update per send, then the results for hello, true, and lost,
        // false.
        await(() -> calls.size() == 5);
        assertEquals("[tab [[ msg = hello ]], tab [[ msg = img ]], tab [[ msg = lost ]], sent true to 7, sent false to 7]",
                calls.toString());

        // Both queries go out before one wait, and each fills its own key in lists.
        core.queryUnreadMsg(7);
        core.queryMsg(7, 0);
        await(() -> lists.size() == 2);
        assertEquals("[[ msg = yo ]]", lists.get("unread").toString());
        List<Im1v1MsgInfo> chat = (List<Im1v1MsgInfo>) lists.get("chat");
        // Only the received "yo" is unread; the chat lists the three sent messages first and "yo"
        // last, though "yo" arrived first.
        assertEquals("[[ msg = hello ], [ msg = img ], [ msg = lost ], [ msg = yo ]]", chat.toString());
        // The answer marked "hello" sent, with its seq; the timeout left "lost" unsent.
        assertEquals(ImMsgInfo.SENDED, chat.get(0).sendType);
        assertEquals(1000, chat.get(0).globSeqid);
        assertEquals(ImMsgInfo.NOT_SENDED, chat.get(2).sendType);

        // Reading the chat marks 7's messages read; a deleted message is no longer listed.
        core.confirmMsgState(7, ImMsgInfo.READED);
        core.deleteMsg(7, chat.get(1));
        lists.clear();
        core.queryUnreadMsg(7);
        core.queryMsg(7, 0);
        await(() -> lists.size() == 2);
        assertEquals("[]", lists.get("unread").toString());
        assertEquals("[[ msg = hello ], [ msg = lost ], [ msg = yo ]]", lists.get("chat").toString());
    }
}
