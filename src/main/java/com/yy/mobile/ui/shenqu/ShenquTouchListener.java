/*
 * Touch listener on a detail view. Every touch event pauses playback and shows the dismiss view
 * through the fragment's mVLCListener, which must be non-null. It returns false so the touched
 * view still handles the event.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

final class ShenquTouchListener implements View.OnTouchListener {
    final ShenquDetailFragment fragment;

    ShenquTouchListener(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.mVLCListener.pause();
        this.fragment.mVLCListener.showDismiss();
        return false;
    }
}
