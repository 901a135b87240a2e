/*
 * Subscribes to the current top-mic user when the subscribe control is tapped. A missing network
 * shows the network toast and a logged-out user gets the login dialog. Only entertainment channels
 * go on to subscribe.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelType;

/**
 * 频道内点击关注的监听器，只有娱乐频道支持关注
 * 
 */
final class EntSubscribeClickListener implements View.OnClickListener {
    final ChannelFragment fragment;

    EntSubscribeClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.isNetworkAvailable()) {
            fragment.checkNetToast();
        } else if (!fragment.isLogined()) {
            fragment.showLoginDialog();
        } else {
            ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
            // Any other channel type only shows a "not supported" toast.
            if (channelInfo.channelType == ChannelType.Ent_Type) {
                long topMicUid = fragment.channelCore.getCurrentTopMicId();
                fragment.subscribeCore.subscribe(topMicUid);
            } else {
                fragment.toast(R.string.str_channel_type_not_supprt_subscribe);
            }
        }
    }

}
