/*
 * Shows queued text items as bitmap sprites moving across nine stacked horizontal tracks on the
 * animation surface. Items are polled from a DanmakuQueue, rendered by DanmakuTextRenderer and
 * started as BarrageSprites; trackBusy marks which tracks hold a moving sprite, and tracks holds
 * one end listener for each. New items fill free tracks when added or when the barrage starts, and
 * onSpriteDrawn, called for every drawn sprite, places the next item once a sprite has moved far
 * enough. Adds only start sprites while running is true, which follows landscape at creation and
 * setBarrageEnabled afterwards.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.util.DimenUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class BarrageView extends IconAnimationView {
    /**
     * Top offset of track 0 in pixels; track i ends at Y = margin + i × bitmap height, and each
     * track index is recovered as (Y − margin) / height.
     */
    final static int margin = DimenUtils.dipToPx(GarvaToApp.appContext, 10f);

	/**
	 * Extra pixel gap used in the spacing test and the headStartTime estimate in onSpriteDrawn.
	 */
	private static final int edgePadding = DimenUtils.dipToPx(GarvaToApp.appContext, 10f);

    DanmakuQueue spriteQueue = null;
    DanmakuTextRenderer layoutBuilder = null;

    /**
     * An item already rendered but not yet placed, kept across frames and reused before the queue
     * is polled again.
     */
    private BarrageSprite currentSprite = null;
    BarrageSlotCallback[] tracks = new BarrageSlotCallback[9];
    AtomicBoolean[] trackBusy = new AtomicBoolean[9];
    /**
     * While false, addBarrage and addTruncatedBarrage only queue items.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void startBarrage() {
        // Stopping first drops pending sprites and busy flags, so a restart begins with all nine
        // tracks free.
        this.stopBarrage();
        this.running.set(true);
        fillTracks();
    }

    private void stopBarrage() {
        this.running.set(false);
        this.stopAndClear();
        this.resetTrackFlags();
    }

    @Override
    protected final void onSpriteDrawn(ItemAnimator sprite, SpriteFrame frame) {
        if ((sprite instanceof BarrageSprite)) {
            BarrageSprite sprite2 = (BarrageSprite) sprite;
            // once the tail of the drawn item leaves the right edge, the next item may follow on a track
            if ((this.layoutBuilder.getType() - sprite2.bitmap.getWidth() > frame.translateX + edgePadding)
                    && (!sprite2.consumed)) {
                if (this.currentSprite == null) {
                    Danmaku next = spriteQueue.poll();
                    // With an empty queue nothing is created, and the next drawn frame checks
                    // again.
                    if (next == null) {
                        return;
                    }
                    this.currentSprite = createSprite(this.layoutBuilder.render(next), -1.0F);
                }
                if (this.currentSprite == null) {
                    return;
                }
                // A free track is always tried first, scanning from the top, so the lowest free
                // index gets the item.
                for (int i = 0; i < this.trackBusy.length; i++) {
                    if (!this.trackBusy[i].get()) {
                        this.currentSprite.setEndValues(i * this.currentSprite.bitmap.getHeight() + margin)
                                .setListener(this.tracks[i]).start();
                        this.currentSprite = null;
                        return;
                    }
                }
                // With every track busy, the item may follow on this sprite's track only if
                // secondEndTime < headStartTime. The first is the drawn sprite's delay times its
                // unplayed fraction of frames; the second is the new item's delay times (getType()
                // − edgePadding) / (getType() + width). E.g. delay 4000 with 100 of 235 frames
                // played gives 4000 × 135 / 235 ≈ 2298, against 4000 × 1890 / 2220 ≈ 3405 for
                // width 300, so the item follows.
                float secondEndTime = sprite2.delay * 1.0F * (sprite2.animDuration - sprite2.startTime) / sprite2.animDuration;
                float headStartTime = this.currentSprite.delay * 1.0F *
                        (this.layoutBuilder.getType() - edgePadding) / (this.layoutBuilder.getType() + this.currentSprite.bitmap.getWidth());
                if (secondEndTime < headStartTime) {
                    // The track is recovered from the drawn frame's Y the same way
                    // BarrageSlotCallback does, and the new item takes that exact Y.
                    int endPos = (int) (frame.translateY + 0.5D);
                    int hight = sprite2.bitmap.getHeight();
                    int currentTrack = (endPos - margin) / hight;
                    this.currentSprite.setEndValues(frame.translateY).setListener(this.tracks[currentTrack]).start();
                    this.currentSprite = null;
                    sprite2.consumed = true;
                }
            }
        }
    }

    private void init() {
        // Places the surface as a media overlay rather than the base class's on-top setting, and
        // switches to clearing the whole canvas each frame.
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        useClearDrawMode();
        for (int i = 0; i < 9; i++) {
            this.trackBusy[i] = new AtomicBoolean(false);
            this.tracks[i] = new BarrageSlotCallback(this);
        }
        this.spriteQueue = new DanmakuQueue();
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // The renderer width is the longer screen side, so it does not depend on orientation; e.g.
        // 1080×1920 gives 1920.
        int type = w > h ? w : h;
        this.layoutBuilder = new DanmakuTextRenderer(type);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so the barrage starts at creation
        // only in landscape.
        if (2 == getResources().getConfiguration().orientation) {
            this.startBarrage();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        // The height is set to fit nine tracks: margin plus nine times the height of a rendered
        // one-letter sample. E.g. margin 30 with a 40 px line gives 30 + 360 = 390. While
        // layoutBuilder is still null, the params pass through unchanged.
        if (this.layoutBuilder != null) {
            params.height = margin + this.layoutBuilder.render(new Danmaku(Danmaku.PRIORITY_LOW, "A", 4000)).bitmap
                    .getHeight() * 9;
        }
        super.setLayoutParams(params);
    }

    private void fillTracks() {
        // Each free track takes at most one queued item, top first; once the queue is empty the
        // remaining free tracks stay free.
        for (int i = 0; i < this.trackBusy.length; i++) {
            if (!this.trackBusy[i].get()) {
                Danmaku next = this.spriteQueue.poll();
                if (next != null) {
                    DanmakuBitmap bitmap = this.layoutBuilder.render(next);
                    createSprite(bitmap, margin + i * bitmap.bitmap.getHeight()).setListener(this.tracks[i])
                            .start();
                }
            }
        }
    }

    BarrageSprite createSprite(DanmakuBitmap danmaku, float Y) {
        Bitmap bitmap = danmaku.bitmap;

        BarrageSprite sprite = new BarrageSprite(this, bitmap);
        // Start values run from getType() to minus the bitmap width. animDuration is a frame
        // count, duration / frameIntervalMs with integer division, e.g. 4000 / 17 = 235; −1 keeps
        // a sprite running without counting frames.
        ItemAnimator animator = sprite.setStartValues(this.layoutBuilder.getType(), -danmaku.bitmap.getWidth());
        long duration = danmaku.duration;
        animator.delay = duration;
        if (duration == -1L) {
            animator.animDuration = -1L;
        }
        else {
            animator.animDuration = duration / IconAnimationView.frameIntervalMs;
        }
        // −1 means no track yet; the caller sets the end Y later, as onSpriteDrawn does for
        // currentSprite.
        if (-1.0F != Y) {
            sprite.setEndValues(Y);
        }
        return sprite;
    }

    private void resetTrackFlags() {
        for (AtomicBoolean busy : this.trackBusy)
            busy.set(false);
    }

    public final void addBarrage(String text, int priority) {
        // The priority argument goes into the third Danmaku argument, the slot setLayoutParams
        // fills with 4000, while the first argument is always PRIORITY_HIGH.
        this.spriteQueue.add(new Danmaku(Danmaku.PRIORITY_HIGH,
                text, priority));
        if (this.running.get()) {
            // If the draw thread has stopped, stale pending sprites and busy flags are dropped
            // first, so fillTracks sees every track free.
            if (isIdle()) {
                stopAndClear();
                resetTrackFlags();
            }
            fillTracks();
        }
    }

    public final void addTruncatedBarrage(String text, int priority) {
        if (text == null) {
            return;
        }
        // Text over 20 characters is cut to its first 20 plus "...", so 25 characters become 23.
        if (text.length() > 20) {
            text = text.substring(0, 20) + "...";
        }
        Danmaku danmaku = new Danmaku(Danmaku.PRIORITY_HIGH, text, priority);
        danmaku.textColor = 0xFFFF5400;
        this.spriteQueue.add(danmaku);
        if (this.running.get()) {
            if (isIdle()) {
                stopAndClear();
                resetTrackFlags();
            }
            fillTracks();
        }
    }

    public final void setBarrageEnabled(Boolean enabled) {
        // True restarts from a clean state; false stops drawing and frees all tracks, while items
        // already in spriteQueue stay queued.
        if (enabled) {
            this.startBarrage();
        }
        else {
            this.stopBarrage();
        }
    }
}
