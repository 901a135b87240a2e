package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.util.log.Logger2;

/**
 * Default display callback for GiftEffectPlayView. Both hooks only log, and callers replace it
 * through setCallback to react.
 */
public class GiftEffectCallback {
    public void onDisplayComplete() {
        Logger2.c(this, "huiping, onDisplayComplete!");
    }

    public void onDisplayFailed(String error) {
        Logger2.c(this, "huiping, onDisplayFailed!! " + error);
    }
}
