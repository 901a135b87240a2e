/*
 * Item-click callback that pops a short toast in the video fragment's activity with the fragment's
 * report tip text. It keeps no state beyond the fragment it reads from.
 */
package com.yy.mobile.ui.channel;

import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ChannelVideoReportTipListener implements ItemClickCallback {
    final ChannelVideoFragment channelVideoFragment;
    
    ChannelVideoReportTipListener(final ChannelVideoFragment channelVideoFragment) {
        this.channelVideoFragment = channelVideoFragment;
    }
    
    @Override
    public final void onItemClick() {
        Toast.makeText(channelVideoFragment.getActivity(), channelVideoFragment.getReportTipString(), Toast.LENGTH_SHORT).show();
    }
}
