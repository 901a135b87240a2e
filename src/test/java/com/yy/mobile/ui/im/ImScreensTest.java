/*
 * Robolectric tests of the system-message and friend screens, run with shadowed sign-in and IM
 * SDKs against in-process servers. Each test resets ImServer, registers users, friendships and
 * groups, then calls logIn. logIn drives the real login screen and waits until the IM core is
 * logged in and user info is cached. The cores outlive a test, so conditions are polled with await
 * while the main looper is idled. An @After hook also waits for the message core's pending
 * database readings to drain.
 */
package com.yy.mobile.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.db.DbManager;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImDbService;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.MineMsgType;
import com.garvato.core.im.SysMessageInfo;
import com.garvato.standin.im.ImServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The system messages and friends of a logged-in user, against the sign-in and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class ImScreensTest {

    // Polls up to 500 times, sleeping 10 ms and then running queued main-looper tasks, which gives
    // background work about 5 s to post its results. The final assertTrue fails the test if the
    // condition is still false.
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * The message core outlives a test, and its list readings count the database's answers, so an
     * answer still queued when the looper is reset would leave the next test's readings one
     * answer behind: each test lets them all be answered first.
     */
    @After
    public void answerPendingReadings() throws Exception {
        // The core is only read through private fields, so its type is not needed here.
        Object core = CoreManager2.getCore(ImMineMessageCore.class);
        await(() -> asked(core, "sysReadings") == 0 && asked(core, "mineReadings") == 0);
    }

    // Reads the named private int[] field by reflection and returns its first element.
    // getDeclaredField searches only the core's own class, not its superclasses, and the cast
    // throws if the field is not an int array.
    static int asked(Object core, String readings) throws Exception {
        java.lang.reflect.Field field = core.getClass().getDeclaredField(readings);
        field.setAccessible(true);
        return ((int[]) field.get(core))[0];
    }

    // Builds a pending (UNPASS) system message; the same group id fills both senderGid and
    // senderFid.
    static SysMessageInfo request(MineMsgType type, long sender, long group, long sendTime) {
        SysMessageInfo msg = new SysMessageInfo();
        msg.msgType = type;
        msg.senderUid = sender;
        msg.senderGid = group;
        msg.senderFid = group;
        msg.sendTime = sendTime;
        msg.status = SysMessageInfo.SysMsgStatus.UNPASS;
        return msg;
    }

    // Linear scan for the first row from this sender. The -1 for no match is what the awaits treat
    // as not yet arrived.
    static int rowOf(SystemMessageActivity activity, long sender) {
        for (int i = 0; i < activity.mAdapter.getCount(); i++) {
            if (activity.mAdapter.getMessageAt(i).senderUid == sender) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Alice (1001, known to the IM server as the test set it up) logs in on the login screen; the
     * IM login follows, and the screen asks for her details, which the chats send with.
     */
    public static void logIn() throws Exception {
        // Logging out first means the sign-in below starts from a logged-out core, even if an
        // earlier test left a session.
        IAuthCore auth = CoreManager2.getAuthCore();
        if (auth.isLogined()) {
            auth.logout();
        }
        // After the reset, Alice is the only user on the sign-in side.
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_login_userid)).setText("alice");
        ((EditText) login.findViewById(R.id.input_login_password)).setText("secret1");
        // The tap on text_account_tip is what submits the credentials entered above.
        login.findViewById(R.id.text_account_tip).performClick();
        // Waiting on the cached user info as well as the IM flag means callers never see a null
        // current user.
        await(() -> CoreManager2.getImCore().isLoggedIn() && CoreManager2.getUserCore().getCacheLoginUserInfo() != null);
    }

    @Test
    public void systemMessagesAreListedNewestFirstWithTheTextOfTheirKind() throws Exception {
        // ImServer is reset and Alice added before logIn, because logIn resets only the sign-in
        // server.
        ImServer.get().reset();
        ImServer.get().addUser(1001, "Alice");
        logIn();
        ((ImDbService) DbManager.getManager(ImDbService.class)).saveSysMessages(Arrays.asList(
                request(MineMsgType.AddFriend, 1002, 0, 100), request(MineMsgType.AddGroup, 1003, 500, 200)));

        // The two messages were written straight into the database before the screen opened, so
        // the list can only come from storage.
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // Newest first: the AddGroup request at sendTime 200 comes before the AddFriend one at
        // 100. The texts checked below come from each message's kind, since request never sets
        // msgText.
        await(() -> activity.mAdapter.getCount() == 2);
        assertEquals("对方邀请你加入该群", activity.mAdapter.getMessageAt(0).msgText);
        assertEquals(1003, activity.mAdapter.getMessageAt(0).senderUid);
        assertEquals("对方请求添加你为好友", activity.mAdapter.getMessageAt(1).msgText);
    }

    @Test
    public void aFriendRequestShowsInTheSystemMessagesAndAcceptingItMakesAFriend() throws Exception {
        ImServer.get().reset();
        ImServer.get().addUser(1001, "Alice");
        ImServer.get().addUser(1005, "Carol");
        logIn();
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();

        // The request arrives while the screen is open, so its row must appear through a live
        // update; rowOf finds it by Carol's uid 1005.
        ImServer.get().askFriend(1005, 1001, "我是Carol");
        await(() -> rowOf(activity, 1005) >= 0);
        SysMessageInfo request = activity.mAdapter.getMessageAt(rowOf(activity, 1005));
        assertEquals("Carol", request.senderName);
        assertEquals("我是Carol", request.msgText);

        // getView builds a fresh row for that position, and its accept button acts on that row's
        // message.
        activity.mAdapter.getView(rowOf(activity, 1005), null, activity.messageList).findViewById(R.id.acceptBtn).performClick();
        // Acceptance counts only when the friend core lists Carol and the row's status has also
        // turned PASSED.
        await(() -> CoreManager.getCore(IImFriendCore.class).isMyFriend(1005)
                && activity.mAdapter.getMessageAt(rowOf(activity, 1005)).status == SysMessageInfo.SysMsgStatus.PASSED);
    }

    @Test
    public void aGroupInvitationShowsInTheSystemMessagesAndAcceptingItJoinsTheGroup() throws Exception {
        ImServer.get().reset();
        ImServer.get().addUser(1001, "Alice");
        ImServer.get().addUser(1002, "Bob");
        ImServer.get().addFriends(1001, 1002, 1, "好友");
        ImServer.get().addGroup(600, "歌迷群", 1002);
        logIn();
        IImFriendCore friends = CoreManager.getCore(IImFriendCore.class);
        // Bob's nickname must be loaded before the invitation arrives, since the invitation's
        // senderName is checked as "Bob".
        await(() -> friends.getFriendInfo(1002) != null && "Bob".equals(friends.getFriendInfo(1002).nickName));
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();

        // Bob (1002) invites Alice (1001) to group 600, so the row is found by the inviter's uid.
        ImServer.get().inviteToGroup(600, 1002, 1001, "来歌迷群吧");
        await(() -> rowOf(activity, 1002) >= 0);
        SysMessageInfo invitation = activity.mAdapter.getMessageAt(rowOf(activity, 1002));
        assertEquals(MineMsgType.AddGroup, invitation.msgType);
        assertEquals("Bob", invitation.senderName);
        assertEquals("来歌迷群吧", invitation.msgText);

        activity.mAdapter.getView(rowOf(activity, 1002), null, activity.messageList).findViewById(R.id.acceptBtn).performClick();
        IImGroupCore groups = CoreManager.getCore(IImGroupCore.class);
        // The group core is queried with 600 for both of its ids, the same value addGroup used.
        // The row's status must also reach PASSED.
        await(() -> groups.getGroupInfo(600, 600) != null && "歌迷群".equals(groups.getGroupInfo(600, 600).groupName)
                && activity.mAdapter.getMessageAt(rowOf(activity, 1002)).status == SysMessageInfo.SysMsgStatus.PASSED);
        // Besides being known, the group must now be in Alice's group list.
        assertTrue(groups.getGroupList().contains(groups.getGroupInfo(600, 600)));
    }

    @Test
    public void deletingAFriendRemovesHimFromTheFriendList() throws Exception {
        ImServer.get().reset();
        ImServer.get().addUser(1001, "Alice");
        ImServer.get().addUser(1002, "Bob");
        ImServer.get().addFriends(1001, 1002, 1, "好友");
        logIn();
        IImFriendCore friends = CoreManager.getCore(IImFriendCore.class);
        await(() -> friends.getFriendInfo(1002) != null && "Bob".equals(friends.getFriendInfo(1002).nickName));

        // KEY_YYID is put as a long (1002L); an int extra would be a different type.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailInfoActivity.class)
                .putExtra(FriendDetailInfoActivity.KEY_YYID, 1002L);
        FriendDetailInfoActivity detail = Robolectric.buildActivity(FriendDetailInfoActivity.class, open).setup().get();
        View delete = detail.findViewById(R.id.im_friend_delete);
        // The delete button is awaited because it only becomes visible after the screen has
        // loaded, not at once.
        await(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        // the options dialog: a divider, then 删除好友
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more)).getChildAt(1).performClick();
        // The friend core must drop Bob before the toast and the list are checked.
        await(() -> !friends.isMyFriend(1002));
        assertEquals("成功删除好友", ShadowToast.getTextOfLatestToast());
        // Bob was Alice's only friend, so the list ends up empty.
        assertTrue(friends.getFriendList().isEmpty());
    }
}
