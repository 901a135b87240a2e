package com.yy.mobile.ui.gift.widget;

/**
 * Callback that MaskImageView fires when its sweep reaches the full view width.
 */
public interface MaskAnimationListener {
    void onAnimationEnd();
}
