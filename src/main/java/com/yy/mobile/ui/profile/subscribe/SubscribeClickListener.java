/*
 * Click handler for a live entry's action icon. With a network connection it joins the entry's
 * channel by its top and sub channel ids; otherwise it shows a no-network toast.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.ChannelLauncher;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.subscribe.SubscribeInfo;

final class SubscribeClickListener implements View.OnClickListener {
	final SubscribeAdapter adapter;
	final SubscribeInfo item;
	
	SubscribeClickListener(SubscribeAdapter adapter, SubscribeInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The network is checked on each tap, not when the row was bound.
		boolean isNetworkValid = NetworkUtils2.isNetworkAvailable(adapter.context);
		if (isNetworkValid) {
			ChannelLauncher.joinChannel(adapter.context, item.topCid, item.subCid, "12008");
		} else {
			Toast.makeText(adapter.context, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
	}

}
