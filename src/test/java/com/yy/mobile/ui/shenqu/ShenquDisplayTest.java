package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The short video screen: the video plays, its details and comments come from the shenqu
 * service, and a comment is taken only when it has text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ShenquDisplayTest {

    ShenquDisplayActivity activity;
    VLCVideoFragment video;
    /** The screen openVideo opened; closeVideo closes it, so its player leaves no handler behind. */
    static ActivityController<ShenquDisplayActivity> opened;

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper (its clock too) until the player's worker thread has done its part.
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() throws Exception {
        video = openVideo();
        activity = (ShenquDisplayActivity) video.getActivity();
    }

    @After
    public void tearDown() {
        closeVideo();
    }

    public static void closeVideo() {
        opened.pause().stop().destroy();
        idle();
    }

    /**
     * Alice, signed in on WiFi, opens Bob's video 7 (one stored bullet comment at 1 s) and it plays;
     * the bullet comment test uses it too.
     */
    public static VLCVideoFragment openVideo() throws Exception {
        // On WiFi, so no mobile data prompt comes first.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.addVideo(7, 1002, "七号", "好歌", "http://video.example/7.mp4");
        SdkServer.addBulletComment(7, 1, 3, "前排");
        CoreManager2.getAuthCore().login("alice", "secret1", IAuthCore.LoginType.Passport,
                UserInfo.OnlineState.Online);
        idle();
        return playVideo();
    }

    /** Opens video 7 from what the service holds now, as the app does, and waits until it plays. */
    public static VLCVideoFragment playVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenquDisplayActivity.class)
                .putExtra(ShenquDisplayActivity.EXTRA_SHENQU_ID, 7L)
                .putExtra(ShenquDisplayActivity.EXTRA_ANTHOR_ID, 1002L)
                .putExtra("param_video_url", "http://video.example/7.mp4");
        opened = Robolectric.buildActivity(ShenquDisplayActivity.class, intent).setup();
        ShenquDisplayActivity activity = opened.get();
        idle();
        VLCVideoFragment video = activity.mVideoFragment;
        // The system creates the video surface; playback waits for it.
        SurfaceView surface = (SurfaceView) video.getView().findViewById(R.id.surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        await(() -> video.mLibvlc.isPlaying());
        return video;
    }

    @Test
    public void theVideoPlaysAndOnlyACommentWithTextIsSentAndListed() throws Exception {
        ShenquDetailFragment detail = (ShenquDetailFragment) activity.detailChangeCb;
        TextView count = (TextView) detail.getView().findViewById(R.id.shenqu_detail_float_comment_num);
        // The service's details name the video; it has no comments yet.
        assertEquals(7, detail.mResId);
        assertEquals(1002, activity.getAuthorId());
        assertEquals(0, detail.mAdapter.getCount());
        assertEquals("(0)", count.getText().toString());
        EditText input = (EditText) activity.findViewById(R.id.input_edittext);
        Button send = (Button) activity.findViewById(R.id.send_button);

        // An empty (blank) comment is refused on the screen and the video keeps playing.
        input.setText("  ");
        send.performClick();
        idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.toComments.isEmpty());
        assertEquals(0, detail.lastCommentTime);
        assertTrue(video.mLibvlc.isPlaying());

        // Touching the input pauses the video under a layer; sending plays it again and sends the
        // text, which the service takes and lists as Alice's.
        input.setText("好听");
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(video.mLibvlc.isPlaying());
        assertEquals(View.VISIBLE, activity.mDismiss.getVisibility());
        send.performClick();
        assertEquals("好听", detail.toComments.peek());
        idle();
        assertEquals(View.GONE, activity.mDismiss.getVisibility());
        assertEquals("", input.getText().toString());
        assertTrue(detail.lastCommentTime > 0);
        assertTrue(detail.toComments.isEmpty());
        assertEquals(1, detail.mAdapter.getCount());
        ShenquProtocol.ShenquCommentMarshall comment = (ShenquProtocol.ShenquCommentMarshall) detail.mAdapter.getItem(0);
        assertEquals("Alice: 好听", comment.userName + ": " + comment.comContent);
        assertEquals("(1)", count.getText().toString());
        await(() -> video.mLibvlc.isPlaying());

        // Alice is no fan of Bob: a second comment within 30 seconds is refused and stays typed.
        input.setText("再来一首");
        send.performClick();
        assertEquals("不是粉丝，30秒内只能评论一次!", ShadowToast.getTextOfLatestToast());
        assertEquals("再来一首", input.getText().toString());
    }

    @Test
    public void theScreenBuiltAgainFromItsSavedStateStillTakesAComment() throws Exception {
        // As after a turn of the phone: the system builds the screen again, with its fragments.
        opened.recreate();
        idle();
        activity = opened.get();
        ((EditText) activity.findViewById(R.id.input_edittext)).setText("好听");
        activity.findViewById(R.id.send_button).performClick();
        idle();
        assertEquals(1, ((ShenquDetailFragment) activity.detailChangeCb).mAdapter.getCount());
    }

    @Test
    public void aLikeRaisesTheCountTheServiceKeeps() {
        ShenquDetailFragment detail = (ShenquDetailFragment) activity.detailChangeCb;
        TextView like = (TextView) detail.getView().findViewById(R.id.shenqu_detail_like_tv);
        assertEquals("0", like.getText().toString());
        like.performClick();
        idle();
        assertEquals("1", like.getText().toString());
        // The details read again carry it, and a second like is refused.
        activity.reLoad();
        idle();
        assertEquals("1", like.getText().toString());
        assertTrue(detail.mIsLike);
    }

    @Test
    public void aFollowedAnchorsFanCountIsTheServicesAlsoAfterAResume() throws Exception {
        // Alice follows Bob, then opens his video again.
        CoreManager2.getCore(ISubscribeCore.class).subscribe(1002);
        idle();
        closeVideo();
        activity = (ShenquDisplayActivity) playVideo().getActivity();
        ShenquDetailFragment detail = (ShenquDetailFragment) activity.detailChangeCb;
        TextView status = (TextView) detail.getView().findViewById(R.id.shenqu_detail_subscribe_status_tv);
        TextView fans = (TextView) detail.getView().findViewById(R.id.tv_shenqu_detail_subscribe_num);
        // The service counts her as his one fan, and so does the screen, also after a pause.
        assertEquals("粉丝数", status.getText().toString());
        assertEquals("1", fans.getText().toString());
        opened.pause().resume();
        idle();
        assertEquals("1", fans.getText().toString());
    }
}
