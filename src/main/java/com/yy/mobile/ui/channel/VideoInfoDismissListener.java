/*
 * When the popup is dismissed, toggles the fragment's video info view by calling
 * toggleVideoInfoView().
 */
package com.yy.mobile.ui.channel;

import android.widget.PopupWindow;

final class VideoInfoDismissListener implements PopupWindow.OnDismissListener {

    final ChannelVideoFragment fragment;

    VideoInfoDismissListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.toggleVideoInfoView();
    }
}
