package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.sdk.SdkServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.profile.personal.FavorChannelFragment;
import com.yy.mobile.ui.profile.personal.LatestAccessFragment;
import com.yy.mobile.ui.profile.personal.MyChannelFragment;
import com.yy.mobile.ui.profile.personal.MyfavorActivity;
import com.yy.mobile.ui.utils.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The channel screen, joined through the protocol SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelScreenTest.App.class)
public class ChannelScreenTest {

    /** The app, with the library dir and the storage a device has: the media engine starts on its own thread. */
    public static class App extends GarvaToApp {
        @Override
        public void onCreate() {
            new File(getFilesDir().getParent(), "lib").mkdirs();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            super.onCreate();
        }
    }

    IChannelCore channel;

    @Before
    public void setUp() {
        channel = CoreManager2.getChannelCore();
        // A channel an earlier test left open would be joined again at the sign-in.
        channel.leaveChannel();
        signIn();
    }

    /** The screens a test opened, closed after it: the app keeps one (singleTask), each registered with the cores. */
    static final List<ActivityController<ChannelActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<ChannelActivity> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
        idle();
    }

    /** Alice signs in; the server has a channel 100 (shown as 5000, free mode) with a sub channel 101. */
    public static void signIn() {
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addChannel(100, 5000, 101);
        CoreManager2.getAuthCore().login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        CoreManager2.getUserCore().requestDetailUserInfo(1001, true);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock and the app's other threads run until the condition holds (at most a few seconds). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of a view's rows under the list in root, each found by the id. */
    public static List<String> rows(View root, int id) {
        ListView list = (ListView) (root instanceof ListView ? root : find(root, ListView.class));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static View find(View view, Class<?> type) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = type.isInstance(child) ? child : find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static ChannelActivity open(long sid, long ssid) {
        return openScreen(sid, ssid).get();
    }

    static ActivityController<ChannelActivity> openScreen(long sid, long ssid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra(ChannelActivity.CHANNEL_SID, sid).putExtra(ChannelActivity.CHANNEL_SSID, ssid);
        ActivityController<ChannelActivity> screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        opened.add(screen);
        idle();
        return screen;
    }

    @Test
    public void aChannelOpensBySidAndSsidAndBackLeavesTheScreen() {
        ActivityController<ChannelActivity> screen = openScreen(100, 101);
        ChannelActivity activity = screen.get();
        assertEquals(ChannelState.In_Channel, channel.getChannelState());
        assertEquals(101, channel.getCurrentChannelInfo().subSid);
        assertEquals(activity.getString(R.string.channel_id, 5000L),
                ((TextView) activity.findViewById(R.id.tv_channel_id)).getText().toString());

        // The first back closes the full-screen input with its emoticons, the second leaves the screen.
        activity.findViewById(R.id.btn_emotion).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emotions_container).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.emotions_container).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        idle();
    }

    @Test
    public void aTextIsSentAndShownAndAnEmptyOneIsRefused() {
        ChannelActivity activity = open(100, 101);
        ListView list = (ListView) activity.findViewById(R.id.lv_chat);
        EditText input = (EditText) activity.findViewById(R.id.et_msg);
        activity.findViewById(R.id.btn_input).performClick();
        int before = list.getAdapter().getCount();

        input.setText("   ");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.send_null_message), ShadowToast.getTextOfLatestToast());
        assertEquals(before, list.getAdapter().getCount());

        // The server passes the text back to the sub channel; the list shows it and the input is cleared.
        input.setText("hello");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(before, null, list);
        assertEquals("Alice:", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("hello", ((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void theAudienceListsTheSubChannelAndAFlowerGoesToTheTopMic() throws Exception {
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.enter(1002, 100, 101);
        // An entertainment channel (template 16777217) with a mic queue (mode 2) takes flowers; Alice owns one.
        SdkServer.describeChannel(100, "娱乐", 16777217, 2);
        SdkServer.giveFlowers(1001, 1);
        ChannelActivity activity = open(100, 101);

        // The 在线 tab lists the sub channel's users once its first request is answered.
        View audience = activity.findViewById(R.id.lv_audience);
        until(() -> rows(audience, R.id.tv_nick_name).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Alice", "Bob")), new HashSet<>(rows(audience, R.id.tv_nick_name)));

        TextView flowers = (TextView) activity.findViewById(R.id.tv_flower_count);
        assertEquals("1", flowers.getText().toString());
        SdkServer.takeMic(1002);
        idle();
        int before = ((ListView) activity.findViewById(R.id.lv_chat)).getAdapter().getCount();
        activity.findViewById(R.id.btn_flower).performClick();
        idle();
        // The server takes the flower: none is left, and the chat shows it.
        assertEquals("0", flowers.getText().toString());
        assertEquals(before + 1, ((ListView) activity.findViewById(R.id.lv_chat)).getAdapter().getCount());
    }

    @Test
    public void anEmptyAudienceReplyEndsTheRefreshAndClearsTheRows() throws Exception {
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.enter(1002, 100, 101);
        // Alice watches as a guest, whom the server does not list.
        CoreManager2.getAuthCore().logout();
        idle();
        ChannelActivity activity = open(100, 101);
        PullToRefreshListView audience = (PullToRefreshListView) activity.findViewById(R.id.lv_audience);
        until(() -> rows(audience, R.id.tv_nick_name).equals(Arrays.asList("Bob")));

        // Bob leaves; the pull's answer lists no one, which ends the refresh and takes Bob's row out.
        SdkServer.quit(1002);
        audience.setRefreshing();
        until(() -> !audience.isRefreshing());
        assertEquals(Arrays.asList(), rows(audience, R.id.tv_nick_name));
    }

    @Test
    public void aFavouredChannelAndTheVisitedOnesAreListedInMyChannels() throws Exception {
        SdkServer.addChannel(200, 6000);
        SdkServer.grantRole(200, 1001, 255);
        open(200, 0);
        ChannelActivity activity = open(100, 101);
        // The menu's first item, 收藏
        activity.findViewById(R.id.btn_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_hmt_option1).performClick();
        idle();

        MyfavorActivity mine = Robolectric.buildActivity(MyfavorActivity.class).setup().get();
        // 我的收藏 reads the user's cache first, on a thread of its own
        until(() -> !rows(fragment(mine, FavorChannelFragment.class), R.id.tv_playing_channle_name).isEmpty());
        assertEquals(Arrays.asList("5000"), rows(fragment(mine, FavorChannelFragment.class), R.id.tv_playing_channle_name));
        assertEquals(Arrays.asList("6000"), rows(fragment(mine, MyChannelFragment.class), R.id.tv_playing_channle_name));
        assertEquals(Arrays.asList("5000", "6000"),
                rows(fragment(mine, LatestAccessFragment.class), R.id.tv_playing_channle_name));

        // The same item now reads 取消收藏 and takes the channel out again.
        activity.findViewById(R.id.btn_more).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView option = (TextView) menu.getContentView().findViewById(R.id.tv_hmt_option1);
        assertEquals("取消收藏", option.getText().toString());
        option.performClick();
        idle();
        assertEquals(activity.getString(R.string.delete_favor_success), ShadowToast.getTextOfLatestToast());
        until(() -> rows(fragment(mine, FavorChannelFragment.class), R.id.tv_playing_channle_name).isEmpty());
        activity.findViewById(R.id.btn_more).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("收藏", ((TextView) menu.getContentView().findViewById(R.id.tv_hmt_option1)).getText().toString());
    }

    @Test
    public void aChannelOpenedFromInsideAChannelIsJoinedByTheOpenScreen() throws Exception {
        SdkServer.addChannel(200, 6000);
        ActivityController<ChannelActivity> screen = openScreen(100, 101);
        // A channel link in the chat, as AirTicketClickCallback opens it
        Navigator.toChannel(screen.get(), 200, 0, "chat");
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // singleTask: the open screen takes the intent
        screen.pause().newIntent(next).resume();
        idle();
        assertEquals(200, channel.getCurrentChannelInfo().topSid);
        assertEquals(screen.get().getString(R.string.channel_id, 6000L),
                ((TextView) screen.get().findViewById(R.id.tv_channel_id)).getText().toString());
    }

    @Test
    public void theWorksTabShowsTheTopMicsLatestVideo() throws Exception {
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.addVideo(7, 1002, "七号", "好歌", "http://video.example/7.mp4");
        SdkServer.addVideo(8, 1002, "八号", "新歌", "http://video.example/8.mp4");
        SdkServer.enter(1002, 100, 101);
        SdkServer.takeMic(1002);
        ChannelActivity activity = open(100, 101);
        Fragment channelFragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        WorksFragment works = null;
        for (Fragment child : channelFragment.getChildFragmentManager().getFragments()) {
            works = child instanceof WorksFragment ? (WorksFragment) child : works;
        }
        // It asks for one video of the anchor on the top mic: the newest.
        WorksFragment tab = works;
        until(() -> tab.mAdapter.getCount() == 1);
        assertEquals(Arrays.asList("新歌"), rows(tab.getView(), R.id.name));

        // Bob publishes another; a pull lists it in the row view the list reuses, and a tap opens it.
        ListView list = tab.mListView.getRefreshableView();
        View row = tab.mAdapter.getView(0, null, list);
        SdkServer.addVideo(9, 1002, "九号", "新作", "http://video.example/9.mp4");
        tab.mListView.setRefreshing();
        until(() -> rows(tab.getView(), R.id.name).equals(Arrays.asList("新作")));
        tab.mAdapter.getView(0, row, list).findViewById(R.id.thefirst_bottom).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(9L, detail.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
    }

    public static View fragment(MyfavorActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theMicIsTakenAndLeft() {
        ChannelActivity activity = open(100, 101);
        // A free mode channel: the mic button shows instead of the gift button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativelayout_imc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativelayout_gift).getVisibility());
        ImageView mic = (ImageView) activity.findViewById(R.id.btn_imc);

        mic.performClick();
        assertTrue(channel.isOpenMic());
        assertTrue(((AnimationDrawable) mic.getDrawable()).isRunning());
        assertEquals(1001, CoreManager2.getMediaCore().getMicSpeakers().getFirst().getUid());
        assertEquals(activity.getString(R.string.str_mic_open_tips), ShadowToast.getTextOfLatestToast());

        mic.performClick();
        assertFalse(channel.isOpenMic());
        assertFalse(mic.getDrawable() instanceof AnimationDrawable);
        assertEquals(activity.getString(R.string.str_mic_close_tips), ShadowToast.getTextOfLatestToast());
    }
}
