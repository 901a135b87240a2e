/*
 * Mic button handler. It stops if the network check fails and asks users who are not logged in to
 * log in. It refuses voice when the channel both limits guests and forbids guest voice, and
 * otherwise hands over to channelMicStatusClick.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.yy.mobile.R;

final class MicClickListener implements OnClickListener {
	
	final ChatFragment fragment;
	MicClickListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (!fragment.checkNetToast())
            return;
			
        if (!fragment.isLogined()) {
            fragment.showLoginDialog();
        } else {
        	// 游客权限被禁止
            if (fragment.channelCore.getCurrentChannelInfo().isGuestLimited && fragment.channelCore.getCurrentChannelInfo().forbidGuestVoice) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.text_guest_voice_refuse), Toast.LENGTH_SHORT).show();
            } else {
				fragment.channelMicStatusClick();
            }
        }
	}
	
}
