package com.yy.mobile.ui.shenqu.tanmu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.shenqu.ShenquDisplayTest;
import com.yy.mobile.ui.shenqu.VLCVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bullet comments over a playing video: a comment the service took flies in on a free track while
 * the bullet layer is on, and the bullet button turns the layer off and on. The video's stored
 * bullet comments (the tanmu query, sent on opening) wait for a shenqu service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class})
public class BulletCommentTest {

    @Test
    public void aCommentFliesOverTheVideoOnlyWhileTheLayerIsOn() throws Exception {
        VLCVideoFragment video = ShenquDisplayTest.openVideo();
        BarrageView layer = (BarrageView) video.getView().findViewById(R.id.barrageView);

        // The layer is on when the video opens; the comment takes the first track at once.
        video.handlerUserComment("好听", 4000);
        assertTrue(layer.trackBusy[0].get());
        assertNull(layer.spriteQueue.poll());

        // The bullet button turns it off: the tracks are cleared and a comment is not shown.
        video.getView().findViewById(R.id.video_tanmu_btn).performClick();
        ShenquDisplayTest.idle();
        assertFalse(layer.trackBusy[0].get());
        video.handlerUserComment("再来一首", 4000);
        assertFalse(layer.trackBusy[0].get());
        assertNull(layer.spriteQueue.poll());

        // And on again.
        video.getView().findViewById(R.id.video_tanmu_btn).performClick();
        ShenquDisplayTest.idle();
        video.handlerUserComment("再来一首", 4000);
        assertTrue(layer.trackBusy[0].get());
    }
}
