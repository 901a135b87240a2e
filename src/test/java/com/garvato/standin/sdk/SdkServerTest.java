/*
 * Exercises the auth, channel, mic and gift cores running on the protocol SDK, with the SDK's
 * native side answered by SdkServer. setUp starts the cores once per sandbox, then clears what
 * earlier tests left and seeds the server with two users and one channel with two sub channels.
 * Only after that does it register three listener clients, which turn each callback into a string
 * in calls. Each test drives the cores and SdkServer, drains the main looper with idle(), and
 * compares calls as a whole, so the order of callbacks is part of what is checked.
 */
package com.garvato.standin.sdk;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseIntArray;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AbstractAuthClient;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.media.ShadowChannelSession;
import com.garvato.standin.media.ShadowMediaInterface;
import com.garvato.standin.media.ShadowYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The cores as the program joins them to the protocol SDK, whose native side is the stand-in server.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowYYSdk.class, ShadowChannelSession.class, ShadowMediaInterface.class, ShadowYVideoView.class})
public class SdkServerTest {

    // The cores live on between the tests of one sandbox: they are started once, afresh (with a new
    // SDK joined to the stand-in), as other tests of the sandbox may have left their own behind.
    private static boolean started;

    // Holds one string per observed callback, in arrival order; the tests compare its toString()
    // with the full expected sequence.
    final List<String> calls = new ArrayList<String>();
    IAuthCore auth;
    IChannelCore channel;

    final IAuthClient authClient = new AbstractAuthClient() {
        @Override
        public void onLoginSucceed(long uid) {
            calls.add("login " + uid);
        }

        @Override
        public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
            // Both a wrong password and an unknown account are expected to report code 2000 here.
            calls.add("refused " + error.errorCode);
        }

        @Override
        public void onLogout() {
            calls.add("logout");
        }
    };

    final IChannelClient channelClient = new AbstractChannelClient() {
        @Override
        public void onRequestJoinChannel(ChannelInfo info, CoreError error) {
            // On success this reads, for example, "join 100/101 as 5000", where 5000 is the second
            // number given to SdkServer.addChannel.
            calls.add(error == null ? "join " + info.topSid + "/" + info.subSid + " as " + info.topASid
                    : "join refused " + error.errorCode);
        }

        @Override
        public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages) {
            // The core keeps the sender's nick in text and the words in senderName.
            if (message.senderName != null) {
                calls.add(message.text + ": " + message.senderName);
            }
        }

        @Override
        public void updateChannelOnlineCount(int count, SparseIntArray subCounts) {
            // The count covers everyone in the channel, so with Bob already inside, Alice's join
            // yields "online 2".
            calls.add("online " + count);
        }

        @Override
        public void updateChannelMicQueue(List<Integer> micQueue) {
            // A list prints in brackets with commas, e.g. "queue [1002, 1001]", and "queue []"
            // once it is empty.
            calls.add("queue " + micQueue);
        }
    };

    // Answers every IGiftClient method reflectively, so only onSendPaidGift needs handling; its
    // first argument is recorded, e.g. "gift 1".
    final IGiftClient giftClient = (IGiftClient) Proxy.newProxyInstance(IGiftClient.class.getClassLoader(),
            new Class<?>[]{IGiftClient.class}, (proxy, method, args) -> {
                if (method.getName().equals("onSendPaidGift")) {
                    calls.add("gift " + args[0]);
                }
                // equals is answered by identity, so the proxy equals only itself; all other
                // methods return null.
                return method.getName().equals("equals") ? proxy == args[0] : null;
            });

    @Before
    public void setUp() throws Exception {
        // The static flag outlives each test instance, so the cores are set up only once per
        // sandbox.
        if (!started) {
            // The media engine, started at the first join, needs a library dir and a log dir.
            Application app = RuntimeEnvironment.getApplication();
            // The media engine looks for a "lib" dir beside the files dir and needs mounted
            // external storage for its log dir.
            new File(app.getFilesDir().getParent(), "lib").mkdirs();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            CoreManager2.init(app);
            started = true;
        }
        auth = CoreManager2.getAuthCore();
        channel = CoreManager2.getChannelCore();
        // Leaving and logging out happen before the clients are registered, so these callbacks
        // never reach calls.
        channel.leaveChannel();
        if (auth.isLogined()) {
            auth.logout();
        }
        // The leave and logout have to reach the server before reset() wipes its state.
        idle();
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        // Channel 100 with topASid 5000 and sub channels 101 and 102, the ids the join and say
        // asserts use.
        SdkServer.addChannel(100, 5000, 101, 102);
        // The clients are registered after all cleanup and seeding, and tearDown removes them, so
        // calls holds only what the test itself triggers.
        CoreManager2.registerClient(IAuthClient.class, authClient);
        CoreManager2.registerClient(IChannelClient.class, channelClient);
        CoreManager2.registerClient(IGiftClient.class, giftClient);
    }

    @After
    public void tearDown() {
        CoreManager2.unregisterClient(IAuthClient.class, authClient);
        CoreManager2.unregisterClient(IChannelClient.class, channelClient);
        CoreManager2.unregisterClient(IGiftClient.class, giftClient);
    }

    // Core callbacks are posted to the main looper, so nothing reaches calls until this runs the
    // queued tasks.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String account, String password) {
        auth.login(account, password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
    }

    @Test
    public void aGivenUserLogsInAndOutAndOthersAreRefused() {
        login("alice", "wrong");
        login("nobody", "secret1");
        assertEquals("[refused 2000, refused 2000]", calls.toString());
        assertFalse(auth.isLogined());

        calls.clear();
        login("alice", "secret1");
        assertEquals("[login 1001]", calls.toString());
        assertEquals(1001, auth.getUserId());
        // A successful login is expected to leave a non-empty cookie from the server.
        assertFalse(auth.getCookie().isEmpty());
        // The user's details come from the server too.
        CoreManager2.getUserCore().requestDetailUserInfo(1001, true);
        idle();
        assertEquals("Alice", CoreManager2.getUserCore().getCacheLoginUserInfo().nickName);

        calls.clear();
        auth.logout();
        idle();
        // After logout the user id drops back to 0.
        assertEquals(0, auth.getUserId());
        // The stored (encrypted) password logs the account in again.
        auth.relogin(auth.getLastLogoutAccount());
        idle();
        assertEquals("[logout, login 1001]", calls.toString());
    }

    @Test
    public void aJoinedChannelCarriesItsMembersAndTheirTexts() {
        // Bob enters sub channel 101 on the server before Alice joins, so her join reports two
        // members online.
        SdkServer.enter(1002, 100, 101);
        login("alice", "secret1");
        calls.clear();

        // Channel 999 was never added, so the join is refused with 404 and the core stays in
        // No_Channel.
        channel.joinChannel(999, 0, "");
        idle();
        assertEquals("[join refused 404]", calls.toString());
        assertEquals(ChannelState.No_Channel, channel.getChannelState());

        calls.clear();
        channel.joinChannel(100, 101, "");
        idle();
        assertEquals("[join 100/101 as 5000, online 2]", calls.toString());

        // A text goes to the members of the sub channel, the sender too.
        calls.clear();
        channel.sendMessage("hello");
        SdkServer.say(1002, "hi alice");
        idle();
        SdkServer.enter(1002, 100, 102);
        // Bob is in 102 by now and Alice is still in 101, so "elsewhere" must not show up in
        // calls.
        SdkServer.say(1002, "elsewhere");
        idle();
        assertEquals("[Alice: hello, Bob: hi alice]", calls.toString());

        calls.clear();
        // A switch of sub channel reports a fresh join, and Bob, already in 102, is counted again.
        channel.changeSubChannel(100, 102, "");
        idle();
        SdkServer.say(1002, "here");
        idle();
        assertEquals("[join 100/102 as 5000, online 2, Bob: here]", calls.toString());

        channel.leaveChannel();
        // After leaving, a sent text returns nothing, so "Bob: here" stays the last entry.
        channel.sendMessage("gone");
        idle();
        assertEquals("Bob: here", calls.get(calls.size() - 1));
    }

    @Test
    public void theMicQueueFollowsItsMembersAndAGiftIsAnsweredUnpaid() {
        SdkServer.enter(1002, 100, 101);
        login("alice", "secret1");
        // The detail request fills the user cache before the mic info asks for names.
        CoreManager2.getUserCore().requestDetailUserInfo(1001, true);
        channel.joinChannel(100, 101, "");
        idle();
        calls.clear();

        SdkServer.takeMic(1002);
        idle();
        SdkServer.takeMic(1001);
        idle();
        // Each takeMic appends to the queue, and each change reports the whole queue: 1002 first,
        // then 1002 followed by 1001.
        assertEquals("[queue [1002], queue [1002, 1001]]", calls.toString());
        // The top of the queue is 1002, whose nickname on the server is "Bob".
        assertEquals("Bob", CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName());
        assertEquals(1002, channel.getCurrentTopMicId());

        // A member who leaves the channel leaves the queue too.
        calls.clear();
        SdkServer.quit(1002);
        idle();
        SdkServer.leaveMic(1001);
        idle();
        assertEquals("[queue [1001], queue []]", calls.toString());
        // An empty queue reports 0 as the top mic id.
        assertEquals(0, channel.getCurrentTopMicId());

        // No one has paid: the server asks for a recharge (1).
        calls.clear();
        CoreManager.getCore(GiftApi.class).sendGift(1, 1002, 1);
        idle();
        assertEquals("[gift 1]", calls.toString());
        // A refused gift does not take Alice out of the channel.
        assertTrue(channel.getChannelState() == ChannelState.In_Channel);
    }
}
