/*
 * Touch listener that HomeAdapter attaches to each hyper-text cell's parent, whose tag holds that
 * cell's ColorTextInfo. Every event is logged, and only ACTION_UP reads the tag.
 */
package com.yy.mobile.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.ColorTextInfo;

final class HyperTextTouchListener implements View.OnTouchListener {
    
    final HomeAdapter adapter;

    HyperTextTouchListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {
        Logger2.verbose(this, "event = " + event);
        if (MotionEvent.ACTION_UP == event.getAction()) {
            ColorTextInfo info = (ColorTextInfo) paramView.getTag();
            // The action URL is only read here; nothing is opened.
            String actionUrl = info.actionUrl;
        }
        // Returning true consumes every event, including ACTION_DOWN, so the view keeps getting
        // the gesture through ACTION_UP.
        return true;
    }

}
