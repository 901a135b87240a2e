package com.yy.mobile.ui.channel;

import android.view.View;

import com.nineoldandroids.a.a;

final class ShowViewAnimatorListener implements com.nineoldandroids.a.b {
    final View view;
    final ChannelVideoFragment fragment;

    ShowViewAnimatorListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void a(a animator) {
        // Makes the view visible at animation start so the show animation can be seen.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(a animator) {
    }

    @Override
    public final void a() {
    }
}
