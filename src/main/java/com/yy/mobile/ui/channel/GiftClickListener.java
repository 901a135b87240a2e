/*
 * Gift button handler. Offline it shows the network toast, and users who are not logged in get the
 * login dialog. Logged-in users open the gift list only in Ent_Type channels and get a live-only
 * toast elsewhere.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo.ChannelType;
import com.garvato.core.stats.StatisticApi;

final class GiftClickListener implements OnClickListener {
	
	final ChatFragment fragment;
	GiftClickListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
        if (fragment.isNetworkAvailable()) {
            if (!fragment.isLogined()) {
                fragment.showLoginDialog();
            } else {
                // 直播频道才能送礼物
                if (fragment.channelCore.getCurrentChannelInfo().channelType == ChannelType.Ent_Type) {
                    ((ChannelActivity) fragment.getActivity()).showGiftList();
                } else {
                    fragment.toast(R.string.live_only_sendgift_text);
                }
            }
        } else {
        	fragment.checkNetToast();
        }
        // The LiveGiftClick event is reported on every click, whichever branch ran, including
        // offline and logged-out taps.
        CoreManager.getCore(StatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveGiftClick");
	}
	
}
