/*
 * Acts as the end-of-animation listener for one barrage track; BarrageView keeps one per track.
 * BarrageSprite.setListener binds the sprite here through a weak reference and detaches the sprite
 * bound before it. When the bound sprite ends, its track is found from its end Y. That track is
 * then either reused for the next queued item or marked free in trackBusy.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import java.lang.ref.WeakReference;

public final class BarrageSlotCallback implements AnimationListener {
    final BarrageView view;
    private WeakReference<ItemAnimator> spriteRef;

    public BarrageSlotCallback(BarrageView view) {
        this.view = view;
        this.spriteRef = null;
    }

    public final void bindSprite(ItemAnimator sprite) {
        if ((this.spriteRef != null) && (this.spriteRef.get() != null)) {
            this.spriteRef.get().setListener(null);
        }
        this.spriteRef = new WeakReference<>(sprite);
    }

    @Override
    public final void onAnimationEnd() {
        ItemAnimator sprite = this.spriteRef.get();
        if (sprite != null) {
            // The track comes from the end Y: round it, subtract the top margin, then divide by
            // the bitmap height. E.g. end 130 with margin 10 and height 40 gives (130 − 10) / 40 =
            // 3.
            int endPos = (int) (sprite.getEndValues()[0] + 0.5D);
            int currentTrack = (endPos - BarrageView.margin) / sprite.bitmap.getHeight();
            Danmaku next = this.view.spriteQueue.poll();
            if (next != null) {
                DanmakuBitmap barrage = this.view.layoutBuilder.render(next);
                // The next item starts at the same end Y with this track's callback, so the track
                // stays busy and no other track is touched.
                this.view.createSprite(barrage, sprite.getEndValues()[0])
                        .setListener(this.view.tracks[currentTrack]).start();
            } else {
                this.view.trackBusy[currentTrack].set(false);
            }
        }
    }
}
