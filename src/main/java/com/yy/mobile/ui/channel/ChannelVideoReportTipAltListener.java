/*
 * Shows a short toast with the text from ChannelVideoFragment.getReportTipString() in the
 * fragment's activity when a dialog item is clicked. The fragment reference is its only state.
 */
package com.yy.mobile.ui.channel;

import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ChannelVideoReportTipAltListener implements ItemClickCallback {
    final ChannelVideoFragment channelVideoFragment;
    
    ChannelVideoReportTipAltListener(final ChannelVideoFragment channelVideoFragment) {
        this.channelVideoFragment = channelVideoFragment;
    }
    
    @Override
    public final void onItemClick() {
        Toast.makeText(channelVideoFragment.getActivity(), channelVideoFragment.getReportTipString(), Toast.LENGTH_SHORT).show();
    }
}
