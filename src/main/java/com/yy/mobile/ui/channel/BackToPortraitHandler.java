/*
 * Channel condition that, while the video is full screen, switches back to portrait and returns
 * true; otherwise it changes nothing and returns false.
 */
package com.yy.mobile.ui.channel;

final class BackToPortraitHandler implements ChannelCondition {
    final ChannelVideoFragment fragment;

    BackToPortraitHandler(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean check() {
        if (fragment.isVideoFull) {
            fragment.setScreenPortrait();
            return true;
        }
        return false;
    }
}
