package com.yy.mobile.ui.channel;

import android.view.View;

import com.nineoldandroids.a.a;

final class HideViewAnimatorListener implements com.nineoldandroids.a.b {
    final View view;
    final ChannelVideoFragment fragment;

    HideViewAnimatorListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void a(a animator) {
    }

    @Override
    public final void b(a animator) {
        // Hides the view only when the animation ends, so it stays visible while fading out.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void a() {
    }
}
