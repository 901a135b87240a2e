/*
 * Message handler for the channel video screen; it adds no handling of its own beyond the base
 * Handler.
 */
package com.yy.mobile.ui.channel;

import android.os.Handler;
import android.os.Message;

/**
 * 频道视屏页面的Handler
 * 
 */
final class VideoHandler extends Handler {
    final ChannelVideoFragment fragment;

    VideoHandler(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
