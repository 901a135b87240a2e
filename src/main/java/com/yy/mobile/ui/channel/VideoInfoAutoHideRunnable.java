/*
 * Hides the video info bar with toggleVideoInfoView(false). While mHandler is non-null, it reposts
 * itself to run again after 5000 ms.
 */
package com.yy.mobile.ui.channel;

/**
 * 视频信息栏自动隐藏的定时任务
 * 
 */
final class VideoInfoAutoHideRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    VideoInfoAutoHideRunnable(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (null != fragment.mHandler) {
            fragment.mHandler.postDelayed(this, 5000);
        }
        fragment.toggleVideoInfoView(false);
    }
}
