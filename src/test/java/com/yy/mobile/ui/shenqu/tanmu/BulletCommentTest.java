package com.yy.mobile.ui.shenqu.tanmu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.shenqu.ShenquDisplayTest;
import com.yy.mobile.ui.shenqu.VLCVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bullet comments over a playing video: the video's stored one (from the shenqu service) flies in
 * at its second, a comment the service took takes the next free track while the bullet layer is
 * on, and the bullet button turns the layer off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class BulletCommentTest {

    @After
    public void tearDown() {
        // Each test must have called openVideo or playVideo, so that opened is set.
        ShenquDisplayTest.closeVideo();
    }

    @Test
    public void storedAndNewCommentsFlyOverTheVideoOnlyWhileTheLayerIsOn() throws Exception {
        VLCVideoFragment video = ShenquDisplayTest.openVideo();
        BarrageView layer = (BarrageView) video.getView().findViewById(R.id.barrageView);

        // The stored comment waits for its second (1 s), then takes the first track.
        assertFalse(layer.trackBusy[0].get());
        ShenquDisplayTest.await(() -> layer.trackBusy[0].get());
        // A null poll means no sprite is waiting for a track.
        assertNull(layer.spriteQueue.poll());

        // The layer is on: a new comment takes the next track at once.
        video.handlerUserComment("好听", 4000);
        // Checked without idling: the comment takes its track at once.
        assertTrue(layer.trackBusy[1].get());
        assertNull(layer.spriteQueue.poll());

        // The bullet button turns it off: the tracks are cleared and a comment is not shown.
        video.getView().findViewById(R.id.video_tanmu_btn).performClick();
        ShenquDisplayTest.idle();
        assertFalse(layer.trackBusy[0].get());
        video.handlerUserComment("再来一首", 4000);
        // Nothing is shown while the layer is off, and nothing is queued for later either.
        assertFalse(layer.trackBusy[0].get());
        assertNull(layer.spriteQueue.poll());

        // And on again.
        video.getView().findViewById(R.id.video_tanmu_btn).performClick();
        ShenquDisplayTest.idle();
        video.handlerUserComment("再来一首", 4000);
        assertTrue(layer.trackBusy[0].get());
    }

    @Test
    public void anEmptyStoredCommentFliesBesideTheOtherWithoutBreakingTheLayer() throws Exception {
        // Someone left an empty bullet comment at the same second as the stored one.
        ShenquDisplayTest.openVideo();
        ShenquDisplayTest.closeVideo();
        // The same video and second as the stored comment, with empty text.
        SdkServer.addBulletComment(7, 1, 3, "");
        VLCVideoFragment video = ShenquDisplayTest.playVideo();
        BarrageView layer = (BarrageView) video.getView().findViewById(R.id.barrageView);

        // At 1 s both fly, each on its own track.
        ShenquDisplayTest.await(() -> layer.trackBusy[1].get());
        assertTrue(layer.trackBusy[0].get());
        assertNull(layer.spriteQueue.poll());
    }
}
