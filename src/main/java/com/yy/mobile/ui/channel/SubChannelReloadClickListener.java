/*
 * Reload tap on the sub-channel list: clears the current status view, shows loading and requests
 * the data again.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

final class SubChannelReloadClickListener implements OnClickListener {
	
	final SubChannelListActivity activity;
	SubChannelReloadClickListener(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.hideStatus();
		activity.showLoading();
		activity.requestData();
	}
	
}
