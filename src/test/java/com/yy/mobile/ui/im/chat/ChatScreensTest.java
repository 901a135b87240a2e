/*
 * Robolectric tests of the personal and group chat screens and the message tab. Before each test,
 * the IM server gets Alice and Bob as friends who are both in group 500. Bob is connected as a
 * live session whose listener records the type of every message he receives, and Alice logs in
 * through ImScreensTest.logIn. Tests send from the screens or the cores, then await type codes in
 * bobGot. The picture cases also register replies on the test WebServer for the upload host.
 */
package com.yy.mobile.ui.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvato.core.CoreManager;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImMsgInfo;
import com.garvato.core.im.ImGroupMsgCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.MineMsgType;
import com.garvato.standin.http.WebServer;
import com.garvato.standin.im.ImServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.im.protocol.message.cmd.LoginRequest;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.im.ImScreensTest;
import com.yy.mobile.ui.im.MyChatActivity;
import com.yy.mobile.ui.im.MyMessageAdapter;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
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

    // User ids and the group id shared by setup and tests; GROUP also serves as the folder id in
    // the chat intents.
    static final int ALICE = 1001;
    static final int BOB = 1002;
    static final int GROUP = 500;

    /** The message types Bob's client got from the IM server. */
    final List<Integer> bobGot = new ArrayList<>();
    // Kept so a test can send as Bob, as the message-tab case does.
    ImServer.Session bob;

    // Same polling as ImScreensTest.await: up to 500 rounds of a 10 ms sleep plus a main-looper
    // idle, then a final assert.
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
        // ImServer is reset here because ImScreensTest.logIn resets only the sign-in server.
        im.reset();
        im.addUser(ALICE, "Alice");
        im.addUser(BOB, "Bob");
        im.addFriends(ALICE, BOB, 1, "好友");
        im.addGroup(GROUP, "歌迷群", ALICE, BOB);
        // Bob connects before Alice logs in, and every message type his session receives is
        // appended to bobGot.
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
        // Rows already listed are counted first, so the checks below hold whatever the chat shows
        // on opening.
        int shown = chat.chatAdapter.getCount();

        // An empty input is refused: a toast appears and no row is added.
        send.performClick();
        assertEquals(chat.getString(R.string.cannot_send_null), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, chat.chatAdapter.getCount());

        input.setText("你好 Bob");
        send.performClick();
        // A successful send clears the input and appends exactly one row, at the index equal to
        // the old count.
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
        // The title is filled in later from the group info, so the test waits for the group's
        // name.
        await(() -> "歌迷群".equals(chat.titleBar.getTitleView().getText().toString()));

        int shown = chat.chatAdapter.getCount();
        ((EditText) chat.findViewById(R.id.editInput)).setText("大家好");
        chat.findViewById(R.id.btnSend).performClick();
        // As with the personal chat, one row is appended at the old count.
        assertEquals(shown + 1, chat.chatAdapter.getCount());
        assertEquals("大家好", chat.chatAdapter.getMessage(shown).msgText);
        // A group chat names the sender above the message; the time view does not take the name.
        View row = chat.chatAdapter.getView(shown, null, chat.listView);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.imcls_tv_my)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.imcls_tv_ti_my)).getText().toString());
        // Waits until Bob's session has recorded message type 53 from the server.
        await(() -> bobGot.contains(53));
    }

    @Test
    public void eachChatLeavesItsRowInTheMessageTab() throws Exception {
        // The tab is opened before any message is sent, so its rows must come from live updates.
        MyChatActivity tabs = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        MyMessageAdapter rows = (MyMessageAdapter) ((ListView) tabs.findViewById(R.id.message_list)).getAdapter();
        // The group core must know the group before a message is sent to it.
        await(() -> CoreManager.getCore(IImGroupCore.class).getGroupInfo(GROUP, GROUP) != null);

        // Alice's group message goes through the core directly, not through a chat screen.
        CoreManager.getCore(ImGroupMsgCore.class).sendGrpChatMsg(GROUP, GROUP, "大家好", "Alice");
        // Bob's session sends a LoginRequest built from his id, Alice's id and the text the friend
        // row must show.
        bob.send(new LoginRequest(BOB, ALICE, 1, "你好 Alice"));
        // Two rows are expected: one for the conversation with Bob and one for the group.
        await(() -> rows.getCount() == 2);
        for (int i = 0; i < 2; i++) {
            MineMessageInfo row = rows.getMessage(i);
            // The row order is not checked, so each row's expected values are chosen from its
            // type.
            boolean friend = row.msgType == MineMsgType.FriendMsg;
            assertEquals(friend ? "Bob" : "歌迷群", row.senderName);
            assertEquals(friend ? "你好 Alice" : "大家好", row.msgText);
            // Bob's message waits unread; Alice's own is read.
            assertEquals(friend ? 1 : 0, row.unReadCount);
        }
    }

    @Test
    public void aFailedPictureTappedAfterAnotherChatClosedIsSentAgainFromItsOwnChat() throws Exception {
        // The server is reset and nothing is registered for an upload host, so the picture's
        // upload cannot succeed.
        WebServer.get().reset();
        WebServer.get().pointApp();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalChatActivity.class)
                .putExtra(PersonalChatActivity.TARGET_UID, (long) BOB);
        PersonalChatActivity chat = Robolectric.buildActivity(PersonalChatActivity.class, start).setup().get();
        // A picture from the gallery (named as the picture taker names it) that no upload host
        // takes is marked failed.
        File photo = new File(chat.getFilesDir(), "1-0123456789abcdef0123456789abcdef.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // btnImage opens a dialog; its gallery entry is found by its label text and tapped.
        chat.findViewById(R.id.btnImage).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The chat receives the picker's result as if the gallery returned this file's path under
        // PORTRAIT_CLIP.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureTakerActivity.PORTRAIT_CLIP, photo.getPath()));
        // The chat records the picture in tmpMsgInfo under its path, and waiting for that key
        // shows the send has begun.
        await(() -> chat.tmpMsgInfo.containsKey(photo.getPath()));

        // The group chat opens over it and is closed; a tap on the failed picture sends it again here.
        Intent group = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("key_groupid", (long) GROUP).putExtra("key_folderid", (long) GROUP);
        // The second chat is driven all the way to destroy before the tap below, which must still
        // resend from the first chat.
        Robolectric.buildActivity(GroupChatActivity.class, group).setup().pause().stop().destroy();
        // The message object is taken before the tap, so the assertion reads the object the retry
        // changed.
        ImMsgInfo failed = chat.tmpMsgInfo.get(photo.getPath());
        // The failed picture is the last row. The first ClickableSpan in its content is clicked
        // directly, standing in for a tap.
        TextView content = (TextView) chat.chatAdapter.getView(chat.chatAdapter.getCount() - 1, null, chat.listView)
                .findViewById(R.id.imcls_tv_content_my);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // After the retry, the same message's text is the photo path wrapped again by
        // ImageTagRenderer with state 0.
        assertEquals(ImageTagRenderer.wrapTagWithState(photo.getPath(), 0), failed.msgText);
    }

    @Test
    public void aPhotoTakenInAChatIsUploadedUnderItsMd5AndReachesTheMembers() throws Exception {
        WebServer.get().reset();
        WebServer.get().pointApp();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("key_groupid", (long) GROUP).putExtra("key_folderid", (long) GROUP);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, start).setup().get();
        // As in the group-chat case, the chat is ready once the group's name is the title.
        await(() -> "歌迷群".equals(chat.titleBar.getTitleView().getText().toString()));
        chat.findViewById(R.id.btnImage).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "拍照", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The chat starts the picture taker for a result; the taker is built from that intent and
        // then starts the camera for its own result.
        ShadowActivity.IntentForResult toTaker = shadowOf(chat).getNextStartedActivityForResult();
        PictureTakerActivity taker = Robolectric.buildActivity(PictureTakerActivity.class, toTaker.intent).setup().get();
        Intent toCamera = shadowOf(taker).getNextStartedActivityForResult().intent;
        // A 400x300 JPEG is written to the EXTRA_OUTPUT path the taker chose, then the camera
        // result is reported as RESULT_OK.
        FileOutputStream out = new FileOutputStream(((Uri) toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(taker).receiveResult(toCamera, Activity.RESULT_OK, null);
        // The taker keeps the photo as "<length>-<md5>.jpg" in the app's files folder, whose path
        // holds the package name's dots; the upload host comes from the md5's last two digits.
        String photo = shadowOf(taker).getResultIntent().getStringExtra(PictureTakerActivity.PORTRAIT_CLIP);
        // Only the folder part of the path is checked for a dot, since the file name always has
        // one before the extension.
        assertTrue(photo.substring(0, photo.lastIndexOf('/')).contains("."));
        // The md5 is the text between the last '-' and the last '.', which is the 32 hex digits in
        // "<length>-<md5>.jpg".
        String md5 = photo.substring(photo.lastIndexOf('-') + 1, photo.lastIndexOf('.'));
        // Worked example: an md5 ending in "3f" gives '3' from index 30, and 'f' = 15 from index
        // 31, so 15 % 8 + 1 = 8 and the host is 3.dximg8. followed by the fixed suffix.
        String host = md5.charAt(30) + ".dximg" + (Character.digit(md5.charAt(31), 16) % 8 + 1) + ".cdn-primary.example";
        // The upload endpoint on that host answers with an image URL as the response body.
        WebServer.get().putFile(host, "/user_upl.php", "http://img.example/photo.jpg");

        // The taker's result code and intent are passed back to the chat, which starts the upload.
        shadowOf(chat).receiveResult(toTaker.intent, shadowOf(taker).getResultCode(), shadowOf(taker).getResultIntent());
        await(() -> bobGot.contains(53));
        // The server log must show a POST to exactly the host derived from the md5.
        assertTrue(WebServer.get().received().contains("POST " + host + " /user_upl.php"));
    }
}
