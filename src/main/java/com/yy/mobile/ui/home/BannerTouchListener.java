/*
 * Touch listener for the home header's touch view; returning false means it never consumes events,
 * so they pass on to the view.
 */
package com.yy.mobile.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
    
    final HomeAdapter adapter;

    BannerTouchListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public  boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return false;
    }

}
