/*
 * Tap listener that hides the fragment's splash image layout.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class SplashImageCloseListener implements View.OnClickListener {
    final ChannelVideoFragment fragment;

    SplashImageCloseListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.splash_image_layout.setVisibility(View.GONE);
    }
}
