/*
 * Serves as the sprite type that BarrageView creates. setListener also binds the sprite to a
 * BarrageSlotCallback. start marks the track under its end Y as busy, with the same rounding and
 * division BarrageSlotCallback uses. consumed records that an item has already been started behind
 * this sprite on its own track.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

public final class BarrageSprite extends ItemAnimator {
    boolean consumed = false;
    final BarrageView view2;

    BarrageSprite(BarrageView view, Bitmap bitmap) {
        super(view, bitmap);
        this.view2 = view;
    }

    @Override
    public final ItemAnimator setListener(AnimationListener listener) {
        ItemAnimator sprite = super.setListener(listener);
        if ((listener instanceof BarrageSlotCallback)) {
            ((BarrageSlotCallback) listener).bindSprite(sprite);
        }
        return sprite;
    }

    @Override
    public final void start() {
        super.start();
        // mark the track this sprite ends on as busy
        int currentTrack = (int) (getEndValues()[0] + 0.5D) - BarrageView.margin;
        int slot = currentTrack / bitmap.getHeight();
        this.view2.trackBusy[slot].set(true);
    }
}
