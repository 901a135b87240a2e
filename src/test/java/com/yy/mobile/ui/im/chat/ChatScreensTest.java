package com.yy.mobile.ui.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvato.core.CoreManager;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImGroupMsgCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.MineMsgType;
import com.garvato.standin.im.ImServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.im.protocol.message.cmd.LoginRequest;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.im.ImScreensTest;
import com.yy.mobile.ui.im.MyChatActivity;
import com.yy.mobile.ui.im.MyMessageAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The chat screens of a logged-in user against the sign-in and IM stand-ins: Alice chats with her
 * friend Bob and in their group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class ChatScreensTest {

    static final int ALICE = 1001;
    static final int BOB = 1002;
    static final int GROUP = 500;

    /** The message types Bob's client got from the IM server. */
    final List<Integer> bobGot = new ArrayList<>();
    ImServer.Session bob;

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Before
    public void logIn() throws Exception {
        ImServer im = ImServer.get();
        im.reset();
        im.addUser(ALICE, "Alice");
        im.addUser(BOB, "Bob");
        im.addFriends(ALICE, BOB, 1, "好友");
        im.addGroup(GROUP, "歌迷群", ALICE, BOB);
        bob = im.connect(BOB, (module, type, data) -> bobGot.add(type));
        ImScreensTest.logIn();
    }

    @Test
    public void aMessageToAFriendShowsInTheChatAndReachesHimAnEmptyOneDoesNot() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalChatActivity.class)
                .putExtra(PersonalChatActivity.TARGET_UID, (long) BOB);
        PersonalChatActivity chat = Robolectric.buildActivity(PersonalChatActivity.class, start).setup().get();
        EditText input = (EditText) chat.findViewById(R.id.editInput);
        View send = chat.findViewById(R.id.btnSend);
        int shown = chat.chatAdapter.getCount();

        send.performClick();
        assertEquals(chat.getString(R.string.cannot_send_null), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, chat.chatAdapter.getCount());

        input.setText("你好 Bob");
        send.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(shown + 1, chat.chatAdapter.getCount());
        assertEquals("你好 Bob", chat.chatAdapter.getMessage(shown).msgText);
        // The server tells Bob a new message waits for him.
        await(() -> bobGot.contains(74));
    }

    @Test
    public void aGroupChatOpensUnderItsNameAndItsMessagesReachTheMembers() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("key_groupid", (long) GROUP).putExtra("key_folderid", (long) GROUP);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, start).setup().get();
        await(() -> "歌迷群".equals(chat.titleBar.getTitleView().getText().toString()));

        int shown = chat.chatAdapter.getCount();
        ((EditText) chat.findViewById(R.id.editInput)).setText("大家好");
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals(shown + 1, chat.chatAdapter.getCount());
        assertEquals("大家好", chat.chatAdapter.getMessage(shown).msgText);
        await(() -> bobGot.contains(53));
    }

    @Test
    public void eachChatLeavesItsRowInTheMessageTab() throws Exception {
        MyChatActivity tabs = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        MyMessageAdapter rows = (MyMessageAdapter) ((ListView) tabs.findViewById(R.id.message_list)).getAdapter();
        await(() -> CoreManager.getCore(IImGroupCore.class).getGroupInfo(GROUP, GROUP) != null);

        CoreManager.getCore(ImGroupMsgCore.class).sendGrpChatMsg(GROUP, GROUP, "大家好", "Alice");
        bob.send(new LoginRequest(BOB, ALICE, 1, "你好 Alice"));
        await(() -> rows.getCount() == 2);
        for (int i = 0; i < 2; i++) {
            MineMessageInfo row = rows.getMessage(i);
            boolean friend = row.msgType == MineMsgType.FriendMsg;
            assertEquals(friend ? "Bob" : "歌迷群", row.senderName);
            assertEquals(friend ? "你好 Alice" : "大家好", row.msgText);
            // Bob's message waits unread; Alice's own is read.
            assertEquals(friend ? 1 : 0, row.unReadCount);
        }
    }
}
